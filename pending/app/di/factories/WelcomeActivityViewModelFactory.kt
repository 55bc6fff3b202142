package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.onboarding.OnboardingViewModelImpl
import com.belriria.student.feature.onboarding.welcome.WelcomeFragment
import onboarding.flow.OnboardingView

internal class WelcomeActivityViewModelFactory : Rb.b_2<Any> {
  private lateinit var module: WelcomeFragmentModule

  private lateinit var fragmentProvider: Rb.d_2<WelcomeFragment>

  private lateinit var providerProvider: Rb.d_2<OnboardingViewModelImpl>

  override fun get(): Any = provideWelcomeActivityViewModel(module, fragmentProvider.get(),
      providerProvider)

  companion object {
    fun provideWelcomeActivityViewModel(
      module: WelcomeFragmentModule,
      fragment: WelcomeFragment,
      provider: Wb.a_2<OnboardingViewModelImpl>,
    ): OnboardingView = ViewModelProvider(fragment.requireActivity(),
        ViewModelFactoryAdapter(provider)).get(OnboardingViewModelImpl::class.java)
        .also { G6.a_2.j(it) }
  }
}
