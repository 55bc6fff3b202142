/*
 * Supplies the SyriFenView for the SyriFen screen, with its module and providers injected through
 * the constructor. get() takes the fragment from its provider and delegates to the static method.
 * That method asks ViewModelProvider, owned by the fragment, for a SyriFenViewModelImpl, and the
 * wrapped provider creates one when the fragment's store has none.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.syrifen.SyriFenView
import app.syrifen.SyriFenViewModelImpl
import com.belriria.student.feature.dashboard.learning.chatbot.language_correction.SyriFenFragment

class SyriFenViewModelFactory(module: SyriFenModule, fragmentProvider: dagger.internal.Provider<SyriFenFragment>,
    providerProvider: dagger.internal.Provider<SyriFenViewModelImpl>) : dagger.internal.Factory<SyriFenView> {
  private var module: SyriFenModule = module

  private var fragmentProvider: dagger.internal.Provider<SyriFenFragment> = fragmentProvider

  private var providerProvider: dagger.internal.Provider<SyriFenViewModelImpl> = providerProvider

  override fun get(): SyriFenView = SyriFenViewModelFactory.provideSyriFenViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun provideSyriFenViewModel(
      module: SyriFenModule,
      fragment: SyriFenFragment,
      provider: javax.inject.Provider<SyriFenViewModelImpl>
    ): SyriFenView {
      // The fragment is the owner, so the instance is kept in the fragment's ViewModelStore and
      // cleared when the fragment is destroyed for good.
      val viewModel: SyriFenView = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(provider)).get(SyriFenViewModelImpl::class.java)
      // Rejects a null result with NullPointerException.
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
