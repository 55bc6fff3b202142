package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.course.chooser.OnboardingItemViewModel
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemFragment
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemViewModelImpl

internal class OnboardingItemViewModelFactory : Rb.b_2<Any> {
  private lateinit var module: OnboardingItemModule

  private lateinit var fragmentProvider: Rb.d_2<OnboardingItemFragment>

  private lateinit var providerProvider: Rb.d_2<OnboardingItemViewModelImpl>

  override fun get(): Any =
      provideOnboardingItemViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    fun provideOnboardingItemViewModel(
      module: OnboardingItemModule,
      fragment: OnboardingItemFragment,
      provider: Wb.a_2<OnboardingItemViewModelImpl>,
    ): OnboardingItemViewModel =
        ViewModelProvider(fragment,
            ViewModelFactoryWrapper(provider)).get(OnboardingItemViewModelImpl::class.java)
            .also { G6.a_2.j(it) }
  }
}
