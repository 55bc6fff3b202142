package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.onboarding.onboarding_sales.OnboardingSalesFragment
import app.onboarding2.OnboardingSalesView
import app.onboarding2.OnboardingSalesViewModelImpl

internal class OnboardingSalesViewModelFactory : Rb.b_2<Any> {
  private lateinit var module: OnboardingSalesModule

  private lateinit var fragmentProvider: Rb.d_2<OnboardingSalesFragment>

  private lateinit var providerProvider: Rb.d_2<OnboardingSalesViewModelImpl>

  override fun get(): Any = provideOnboardingSalesViewModel(module, fragmentProvider.get(),
      providerProvider)

  companion object {
    fun provideOnboardingSalesViewModel(
      module: OnboardingSalesModule,
      fragment: OnboardingSalesFragment,
      provider: Wb.a_2<OnboardingSalesViewModelImpl>,
    ): OnboardingSalesView = ViewModelProvider(fragment,
        ViewModelFactoryWrapper(provider)).get(OnboardingSalesViewModelImpl::class.java)
        .also { G6.a_2.j(it) }
  }
}
