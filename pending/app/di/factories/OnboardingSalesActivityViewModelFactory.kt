package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.onboarding.OnboardingViewModelImpl
import com.belriria.student.feature.onboarding.onboarding_sales.OnboardingSalesFragment
import onboarding.flow.OnboardingView

internal class OnboardingSalesActivityViewModelFactory : Rb.b_2<Any> {
  private lateinit var module: OnboardingSalesModule

  private lateinit var fragmentProvider: Rb.d_2<OnboardingSalesFragment>

  private lateinit var providerProvider: Rb.d_2<OnboardingViewModelImpl>

  override fun get(): Any = provideOnboardingSalesActivityViewModel(module, fragmentProvider.get(),
      providerProvider)

  companion object {
    fun provideOnboardingSalesActivityViewModel(
      module: OnboardingSalesModule,
      fragment: OnboardingSalesFragment,
      provider: Wb.a_2<OnboardingViewModelImpl>,
    ): OnboardingView = ViewModelProvider(fragment.requireActivity(),
        ViewModelFactoryAdapter(provider)).get(OnboardingViewModelImpl::class.java)
        .also { G6.a_2.j(it) }
  }
}
