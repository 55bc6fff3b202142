/*
 * Supplies the ConsentModeSettingsViewModel for the consent settings screen, scoped to the
 * fragment itself. get() reads the fragment from its provider and calls the static method with it.
 * That method asks ViewModelProvider for a ConsentModeSettingsViewModelImpl, with a
 * ViewModelFactoryWrapper around the view-model provider as the factory.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import consent.settings.ConsentModeSettingsViewModel
import consent.settings.ConsentModeSettingsViewModelImpl
import com.belriria.student.feature.dashboard.settings.consent_settings.ConsentModeSettingsFragment

class ConsentModeSettingsViewModelFactory : dagger.internal.Factory<ConsentModeSettingsViewModel> {
  private lateinit var module: ConsentModeModule

  private lateinit var fragmentProvider: dagger.internal.Provider<ConsentModeSettingsFragment>

  private lateinit var providerProvider: dagger.internal.Provider<ConsentModeSettingsViewModelImpl>

  override fun get(): ConsentModeSettingsViewModel = ConsentModeSettingsViewModelFactory.provideConsentModeSettingsViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun provideConsentModeSettingsViewModel(
      module: ConsentModeModule,
      fragment: ConsentModeSettingsFragment,
      provider: javax.inject.Provider<ConsentModeSettingsViewModelImpl>
    ): ConsentModeSettingsViewModel {
      // With the fragment as owner, repeated calls for the same fragment return the instance
      // cached in its ViewModelStore. That store is cleared when the fragment is destroyed for
      // good, not on a configuration change.
      val viewModel: ConsentModeSettingsViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(provider)).get(ConsentModeSettingsViewModelImpl::class.java)
      // Throws NullPointerException if the lookup produced null.
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
