/*
 * Supplies the WelreZaViewModel for the WelreZa screen, scoped to the fragment and using
 * StreakModule as its module argument. get() reads the fragment and calls the static method, which
 * resolves a WelreZaViewModelImpl via ViewModelProvider and a ViewModelFactoryWrapper.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import welreza.WelreZaViewModel
import welreza.WelreZaViewModelImpl
import com.belriria.student.feature.dashboard.learning.lesson.streak.intro.WelreZaFragment

class WelreZaViewModelFactory : dagger.internal.Factory<WelreZaViewModel> {
  private lateinit var module: StreakModule

  private lateinit var fragmentProvider: dagger.internal.Provider<WelreZaFragment>

  private lateinit var providerProvider: dagger.internal.Provider<WelreZaViewModelImpl>

  override fun get(): WelreZaViewModel = WelreZaViewModelFactory.provideWelreZaViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun provideWelreZaViewModel(
      module: StreakModule,
      fragment: WelreZaFragment,
      provider: javax.inject.Provider<WelreZaViewModelImpl>
    ): WelreZaViewModel {
      // The fragment is the owner, so the instance survives configuration changes of that fragment
      // only.
      val viewModel: WelreZaViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(provider)).get(WelreZaViewModelImpl::class.java)
      // Throws NullPointerException if null.
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
