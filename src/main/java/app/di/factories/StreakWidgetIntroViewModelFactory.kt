/*
 * Supplies the StreakWidgetIntroView for the streak widget intro screen. Its dependencies arrive
 * through the constructor and are kept in fields. get() reads the fragment from its provider and
 * delegates to the static method, which resolves a StreakWidgetIntroViewModel scoped to that
 * fragment through ViewModelProvider and a ViewModelFactoryWrapper.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import streak.intro.widget.StreakWidgetIntroView
import streak.intro.widget.StreakWidgetIntroViewModel
import com.belriria.student.feature.dashboard.learning.lesson.streak.intro.widget.StreakWidgetIntroFragment

class StreakWidgetIntroViewModelFactory(module: StreakModule, fragmentProvider: dagger.internal.Provider<StreakWidgetIntroFragment>,
    providerProvider: dagger.internal.Provider<StreakWidgetIntroViewModel>) : dagger.internal.Factory<StreakWidgetIntroView> {
  private var module: StreakModule = module

  private var fragmentProvider: dagger.internal.Provider<StreakWidgetIntroFragment> = fragmentProvider

  private var providerProvider: dagger.internal.Provider<StreakWidgetIntroViewModel> = providerProvider

  override fun get(): StreakWidgetIntroView = StreakWidgetIntroViewModelFactory.provideStreakWidgetIntroViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun provideStreakWidgetIntroViewModel(
      module: StreakModule,
      fragment: StreakWidgetIntroFragment,
      provider: javax.inject.Provider<StreakWidgetIntroViewModel>
    ): StreakWidgetIntroView {
      // Here StreakWidgetIntroViewModel is the concrete class used as the store key, while
      // StreakWidgetIntroView is the type handed back. The fragment owns the instance, so repeated
      // calls for one fragment return the same object.
      val viewModel: StreakWidgetIntroView = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(provider)).get(StreakWidgetIntroViewModel::class.java)
      // Throws NullPointerException on a null result.
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
