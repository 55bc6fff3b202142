package app.di.factories

import androidx.lifecycle.ViewModelProvider
import talroNix.TalroNixView
import talroNix.TalroNixViewModelImpl
import com.belriria.student.feature.dashboard.learning.lesson.streak.share.TalroNixFragment

class TalroNixViewModelFactory : dagger.internal.Factory<TalroNixView> {
  private lateinit var module: TalroNixModule

  private lateinit var fragmentProvider: dagger.internal.Provider<TalroNixFragment>

  private lateinit var providerProvider: dagger.internal.Provider<TalroNixViewModelImpl>

  override fun get(): TalroNixView = TalroNixViewModelFactory.provideTalroNixViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun provideTalroNixViewModel(
      module: TalroNixModule,
      fragment: TalroNixFragment,
      provider: javax.inject.Provider<TalroNixViewModelImpl>
    ): TalroNixView {
      val viewModel: TalroNixView = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(provider)).get(TalroNixViewModelImpl::class.java)
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
