/*
 * Supplies the onboarding view model scoped to the onboarding activity. get() resolves the
 * activity and calls provideOnboardingViewModel. That method asks a ViewModelProvider on the
 * activity for OnboardingViewModelImpl and returns it typed as OnboardingView.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import dagger.internal.Preconditions
import com.belriria.student.feature.onboarding.OnboardingActivity
import com.belriria.student.feature.onboarding.OnboardingViewModelImpl
import onboarding.flow.OnboardingView

class OnboardingViewModelProvider : Factory<OnboardingView> {
    /**
     * Both lateinit fields must be assigned before get(), otherwise
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var activityProvider: Provider<OnboardingActivity>

    private lateinit var providerProvider: Provider<OnboardingViewModelImpl>

    override fun get(): OnboardingView {
        return provideOnboardingViewModel(activityProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideOnboardingViewModel(
            activity: OnboardingActivity,
            factory: javax.inject.Provider<OnboardingViewModelImpl>,
        ): OnboardingView {
            // Keyed by class in the activity's store, so the instance persists across calls while
            // that store lives.
            val vm: OnboardingView = ViewModelProvider(activity, ViewModelFactoryWrapper(factory)).get(OnboardingViewModelImpl::class.java)
            Preconditions.checkNotNullFromProvides(vm)
            return vm
        }
    }
}
