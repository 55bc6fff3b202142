/*
 * Supplies the onboarding flow model from the activity hosting WelcomeFragment, returned as
 * OnboardingView. The welcome screen therefore works on the same activity-stored
 * OnboardingViewModelImpl that other fragments of that activity request.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.onboarding.OnboardingViewModelImpl
import com.belriria.student.feature.onboarding.welcome.WelcomeFragment
import onboarding.flow.OnboardingView

internal class WelcomeActivityViewModelFactory : dagger.internal.Factory<Any> {
  private lateinit var module: WelcomeFragmentModule

  private lateinit var fragmentProvider: dagger.internal.Provider<WelcomeFragment>

  private lateinit var providerProvider: dagger.internal.Provider<OnboardingViewModelImpl>

  override fun get(): Any = provideWelcomeActivityViewModel(module, fragmentProvider.get(),
      providerProvider)

  companion object {
    // requireActivity() fails with IllegalStateException for a detached fragment. Keying by
    // OnboardingViewModelImpl::class.java decides which stored instance is shared.
    @JvmStatic
    fun provideWelcomeActivityViewModel(
      module: WelcomeFragmentModule,
      fragment: WelcomeFragment,
      provider: javax.inject.Provider<OnboardingViewModelImpl>,
    ): OnboardingView = ViewModelProvider(fragment.requireActivity(),
        ViewModelFactoryWrapper(provider)).get(OnboardingViewModelImpl::class.java)
        .also { dagger.internal.Preconditions.checkNotNullFromProvides(it) }
  }
}
