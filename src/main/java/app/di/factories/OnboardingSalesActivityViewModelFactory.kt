/*
 * Provides OnboardingViewModelImpl from the activity hosting OnboardingSalesFragment, typed as
 * OnboardingView. The welcome flow's activity-scoped factory asks for the same class, so when both
 * fragments sit in one activity they receive the same instance.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.onboarding.OnboardingViewModelImpl
import com.belriria.student.feature.onboarding.onboarding_sales.OnboardingSalesFragment
import onboarding.flow.OnboardingView

internal class OnboardingSalesActivityViewModelFactory : dagger.internal.Factory<Any> {
  private lateinit var module: OnboardingSalesModule

  private lateinit var fragmentProvider: dagger.internal.Provider<OnboardingSalesFragment>

  private lateinit var providerProvider: dagger.internal.Provider<OnboardingViewModelImpl>

  override fun get(): Any = provideOnboardingSalesActivityViewModel(module, fragmentProvider.get(),
      providerProvider)

  companion object {
    // Calls requireActivity(), which throws IllegalStateException before the fragment is attached.
    // The lookup is keyed by OnboardingViewModelImpl::class.java.
    @JvmStatic
    fun provideOnboardingSalesActivityViewModel(
      module: OnboardingSalesModule,
      fragment: OnboardingSalesFragment,
      provider: javax.inject.Provider<OnboardingViewModelImpl>,
    ): OnboardingView = ViewModelProvider(fragment.requireActivity(),
        ViewModelFactoryWrapper(provider)).get(OnboardingViewModelImpl::class.java)
        .also { dagger.internal.Preconditions.checkNotNullFromProvides(it) }
  }
}
