/*
 * Dagger factory that hands out the onboarding container view model for an onboarding item
 * fragment. Each get() reads the fragment from its provider and passes the view model provider on
 * unresolved. The view model is therefore made through that provider only when the fragment's
 * activity has none stored yet, and later items share the stored one.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.onboarding.OnboardingItemContainerViewModel
import app.onboarding.OnboardingItemContainerViewModelImpl
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemFragment

/** The onboarding container's view model for an onboarding item: the activity's one, shared with the container. */
internal class OnboardingItemHelperFactory(module: OnboardingItemModule,
    fragmentProvider: dagger.internal.Provider<OnboardingItemFragment>,
    providerProvider: dagger.internal.Provider<OnboardingItemContainerViewModelImpl>) : dagger.internal.Factory<Any> {
  private var module: OnboardingItemModule = module

  private var fragmentProvider: dagger.internal.Provider<OnboardingItemFragment> = fragmentProvider

  private var providerProvider: dagger.internal.Provider<OnboardingItemContainerViewModelImpl> = providerProvider

  override fun get(): Any =
      provideItemHelper(module, fragmentProvider.get(), providerProvider)

  companion object {
    // requireActivity throws if the fragment is not attached, and the null check from Dagger's
    // Preconditions throws if the view model it returns is null.
    @JvmStatic
    fun provideItemHelper(
      module: OnboardingItemModule,
      fragment: OnboardingItemFragment,
      provider: javax.inject.Provider<OnboardingItemContainerViewModelImpl>,
    ): OnboardingItemContainerViewModel =
        ViewModelProvider(fragment.requireActivity(),
            ViewModelFactoryWrapper(provider)).get(OnboardingItemContainerViewModelImpl::class.java)
            .also { dagger.internal.Preconditions.checkNotNullFromProvides(it) }
  }
}
