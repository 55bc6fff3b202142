/*
 * Supplies OnboardingSalesViewModelImpl from OnboardingSalesFragment's own store, returned as
 * OnboardingSalesView. It lives alongside the activity-scoped onboarding model that the companion
 * factory provides for the same fragment.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.onboarding.onboarding_sales.OnboardingSalesFragment
import app.onboarding2.OnboardingSalesView
import app.onboarding2.OnboardingSalesViewModelImpl

internal class OnboardingSalesViewModelFactory : dagger.internal.Factory<Any> {
  private lateinit var module: OnboardingSalesModule

  private lateinit var fragmentProvider: dagger.internal.Provider<OnboardingSalesFragment>

  private lateinit var providerProvider: dagger.internal.Provider<OnboardingSalesViewModelImpl>

  /**
   * get() delegates to the public static provider method, so the same lookup can also be called
   * directly. The Impl provider is left lazy.
   */
  override fun get(): Any = provideOnboardingSalesViewModel(module, fragmentProvider.get(),
      providerProvider)

  companion object {
    @JvmStatic
    fun provideOnboardingSalesViewModel(
      module: OnboardingSalesModule,
      fragment: OnboardingSalesFragment,
      provider: javax.inject.Provider<OnboardingSalesViewModelImpl>,
    ): OnboardingSalesView = ViewModelProvider(fragment,
        ViewModelFactoryWrapper(provider)).get(OnboardingSalesViewModelImpl::class.java)
        .also { dagger.internal.Preconditions.checkNotNullFromProvides(it) }
  }
}
