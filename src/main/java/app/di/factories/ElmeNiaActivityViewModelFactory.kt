/*
 * Provides the onboarding item container view model at activity scope. The ViewModelProvider is
 * built on the activity hosting ElmeNiaFragment, so every fragment in that activity asking for
 * OnboardingItemContainerViewModelImpl shares one instance.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.onboarding.OnboardingItemContainerViewModel
import app.onboarding.OnboardingItemContainerViewModelImpl
import com.belriria.student.feature.onboarding.story_intro.ElmeNiaFragment

internal class ElmeNiaActivityViewModelFactory : dagger.internal.Factory<Any> {
  private lateinit var module: ElmeNiaModule

  private lateinit var fragmentProvider: dagger.internal.Provider<ElmeNiaFragment>

  private lateinit var providerProvider: dagger.internal.Provider<OnboardingItemContainerViewModelImpl>

  override fun get(): Any =
      provideElmeNiaActivityViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    // requireActivity() throws IllegalStateException if the fragment is not attached, so this must
    // run after attachment. The instance outlives the fragment until the activity's store is
    // cleared.
    @JvmStatic
    fun provideElmeNiaActivityViewModel(
      module: ElmeNiaModule,
      fragment: ElmeNiaFragment,
      provider: javax.inject.Provider<OnboardingItemContainerViewModelImpl>,
    ): OnboardingItemContainerViewModel =
        ViewModelProvider(fragment.requireActivity(),
            ViewModelFactoryWrapper(provider)).get(OnboardingItemContainerViewModelImpl::class.java)
            .also { dagger.internal.Preconditions.checkNotNullFromProvides(it) }
  }
}
