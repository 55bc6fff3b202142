package app.di.factories

import androidx.lifecycle.ViewModelProvider
import welreza.WelreZaViewModel
import welreza.WelreZaViewModelImpl
import com.belriria.student.feature.dashboard.learning.lesson.streak.intro.WelreZaFragment

class WelreZaViewModelFactory : Rb.b_2<WelreZaViewModel> {
  private lateinit var module: StreakModule

  private lateinit var fragmentProvider: Rb.d_2<WelreZaFragment>

  private lateinit var providerProvider: Rb.d_2<WelreZaViewModelImpl>

  override fun get(): WelreZaViewModel = WelreZaViewModelFactory.provideWelreZaViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun provideWelreZaViewModel(
      module: StreakModule,
      fragment: WelreZaFragment,
      provider: Wb.a_2<WelreZaViewModelImpl>
    ): WelreZaViewModel {
      val viewModel: WelreZaViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(provider)).get(WelreZaViewModelImpl::class.java)
      G6.a_2.j(viewModel)
      return viewModel
    }
  }
}
