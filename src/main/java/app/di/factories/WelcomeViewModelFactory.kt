/*
 * Provides WelcomeViewModelImpl scoped to WelcomeFragment itself, exposed as WelcomeViewModel. It
 * sits next to the activity-scoped onboarding model that the other welcome factory supplies for
 * the same fragment.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.onboarding.welcome.WelcomeViewModel
import app.onboarding.welcome.WelcomeViewModelImpl
import com.belriria.student.feature.onboarding.welcome.WelcomeFragment

internal class WelcomeViewModelFactory : dagger.internal.Factory<Any> {
  private lateinit var module: WelcomeFragmentModule

  private lateinit var fragmentProvider: dagger.internal.Provider<WelcomeFragment>

  private lateinit var providerProvider: dagger.internal.Provider<WelcomeViewModelImpl>

  /**
   * Each get() resolves the current fragment and passes the Impl provider through, so a stored
   * view model is reused rather than rebuilt.
   */
  override fun get(): Any = provideWelcomeViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun provideWelcomeViewModel(
      module: WelcomeFragmentModule,
      fragment: WelcomeFragment,
      provider: javax.inject.Provider<WelcomeViewModelImpl>,
    ): WelcomeViewModel = ViewModelProvider(fragment,
        ViewModelFactoryWrapper(provider)).get(WelcomeViewModelImpl::class.java)
        .also { dagger.internal.Preconditions.checkNotNullFromProvides(it) }
  }
}
