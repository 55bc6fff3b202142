/*
 * Supplies the LanguageChooserViewModel for the language chooser screen, scoped to that fragment.
 * get() takes the fragment from its provider and hands it, with the module and the view-model
 * provider, to the static method. That method obtains a LanguageChooserViewModelImpl through
 * ViewModelProvider, with a ViewModelFactoryWrapper as the factory.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.languagechooser.LanguageChooserViewModel
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserFragment
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserViewModelImpl

class LanguageChooserViewModelFactory : dagger.internal.Factory<LanguageChooserViewModel> {
  private lateinit var module: LanguageChooserModule

  private lateinit var fragmentProvider: dagger.internal.Provider<LanguageChooserFragment>

  private lateinit var providerProvider: dagger.internal.Provider<LanguageChooserViewModelImpl>

  override fun get(): LanguageChooserViewModel = LanguageChooserViewModelFactory.provideLanguageChooserViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun provideLanguageChooserViewModel(
      module: LanguageChooserModule,
      fragment: LanguageChooserFragment,
      provider: javax.inject.Provider<LanguageChooserViewModelImpl>
    ): LanguageChooserViewModel {
      // The fragment is the owner, so the instance is cached in the fragment's ViewModelStore and
      // survives configuration changes but is not shared with other fragments.
      val viewModel: LanguageChooserViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(provider)).get(LanguageChooserViewModelImpl::class.java)
      // Guards the contract that this provision never returns null, throwing NullPointerException
      // otherwise.
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
