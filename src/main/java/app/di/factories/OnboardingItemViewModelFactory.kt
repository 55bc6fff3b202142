/*
 * Builds OnboardingItemViewModelImpl per OnboardingItemFragment. The provider is keyed on the
 * fragment, so separate fragment instances each get their own view model, while one fragment gets
 * back its stored instance across calls.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.course.chooser.OnboardingItemViewModel
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemFragment
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemViewModelImpl

internal class OnboardingItemViewModelFactory : dagger.internal.Factory<Any> {
  private lateinit var module: OnboardingItemModule

  private lateinit var fragmentProvider: dagger.internal.Provider<OnboardingItemFragment>

  private lateinit var providerProvider: dagger.internal.Provider<OnboardingItemViewModelImpl>

  /**
   * fragmentProvider is resolved eagerly. providerProvider goes through untouched as a
   * javax.inject.Provider, which the dagger.internal.Provider type extends.
   */
  override fun get(): Any =
      provideOnboardingItemViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun provideOnboardingItemViewModel(
      module: OnboardingItemModule,
      fragment: OnboardingItemFragment,
      provider: javax.inject.Provider<OnboardingItemViewModelImpl>,
    ): OnboardingItemViewModel =
        ViewModelProvider(fragment,
            ViewModelFactoryWrapper(provider)).get(OnboardingItemViewModelImpl::class.java)
            .also { dagger.internal.Preconditions.checkNotNullFromProvides(it) }
  }
}
