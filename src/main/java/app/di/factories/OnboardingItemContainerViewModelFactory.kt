/*
 * Supplies the onboarding container view model: get() fetches the fragment and passes it, the
 * module and the impl provider to the static provideViewModel. That method resolves
 * OnboardingItemContainerViewModelImpl through a ViewModelProvider owned by the fragment's
 * activity. The provider is consulted only when the activity's store holds no instance, and the
 * result is returned as the interface type.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import app.onboarding.OnboardingItemContainerViewModel
import app.onboarding.OnboardingItemContainerViewModelImpl
import com.belriria.student.feature.onboarding.onboarding_item_container.OnboardingItemContainerFragment

class OnboardingItemContainerViewModelFactory : Factory<OnboardingItemContainerViewModel> {
    private lateinit var module: OnboardingItemContainerModule
    private lateinit var fragmentProvider: Provider<OnboardingItemContainerFragment>
    private lateinit var providerProvider: Provider<OnboardingItemContainerViewModelImpl>

    companion object {
        @JvmStatic
        fun provideViewModel(
            `module`: OnboardingItemContainerModule,
            fragment: OnboardingItemContainerFragment,
            provider: javax.inject.Provider<OnboardingItemContainerViewModelImpl>
        ): OnboardingItemContainerViewModel {
            // Scoped to the hosting activity so all onboarding items share one instance.
            val activity = fragment.requireActivity()
            // requireActivity() throws IllegalStateException when the fragment is not attached, so
            // get() must run after attachment.
            val viewModel = ViewModelProvider(activity, ViewModelFactoryWrapper(provider))
                .get(OnboardingItemContainerViewModelImpl::class.java)
            // A null result fails here with NullPointerException instead of reaching the injection
            // site.
            dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }

    /**
     * The provider itself is passed on, not an instance, so an Impl is built only when one is
     * actually missing.
     */
    override fun get() : OnboardingItemContainerViewModel =
            provideViewModel(module, fragmentProvider.get(), providerProvider)
}
