package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.onboarding.welcome.WelcomeViewModel
import app.onboarding.welcome.WelcomeViewModelImpl
import com.belriria.student.feature.onboarding.welcome.WelcomeFragment

internal class WelcomeViewModelFactory : Rb.b_2<Any> {
  private lateinit var module: WelcomeFragmentModule

  private lateinit var fragmentProvider: Rb.d_2<WelcomeFragment>

  private lateinit var providerProvider: Rb.d_2<WelcomeViewModelImpl>

  override fun get(): Any = provideWelcomeViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    fun provideWelcomeViewModel(
      module: WelcomeFragmentModule,
      fragment: WelcomeFragment,
      provider: Wb.a_2<WelcomeViewModelImpl>,
    ): WelcomeViewModel = ViewModelProvider(fragment,
        ViewModelFactoryWrapper(provider)).get(WelcomeViewModelImpl::class.java)
        .also { G6.a_2.j(it) }
  }
}
