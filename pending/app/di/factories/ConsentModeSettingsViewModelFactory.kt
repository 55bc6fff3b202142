package app.di.factories

import androidx.lifecycle.ViewModelProvider
import consent.settings.ConsentModeSettingsViewModel
import consent.settings.ConsentModeSettingsViewModelImpl
import com.belriria.student.feature.dashboard.settings.consent_settings.ConsentModeSettingsFragment

class ConsentModeSettingsViewModelFactory : Rb.b_2<ConsentModeSettingsViewModel> {
  private lateinit var module: ConsentModeModule

  private lateinit var fragmentProvider: Rb.d_2<ConsentModeSettingsFragment>

  private lateinit var providerProvider: Rb.d_2<ConsentModeSettingsViewModelImpl>

  override fun get(): ConsentModeSettingsViewModel = ConsentModeSettingsViewModelFactory.provideConsentModeSettingsViewModel(module, fragmentProvider.get(), providerProvider)

  companion object {
    @JvmStatic
    fun provideConsentModeSettingsViewModel(
      module: ConsentModeModule,
      fragment: ConsentModeSettingsFragment,
      provider: Wb.a_2<ConsentModeSettingsViewModelImpl>
    ): ConsentModeSettingsViewModel {
      val viewModel: ConsentModeSettingsViewModel = ViewModelProvider(fragment,
          ViewModelFactoryWrapper(provider)).get(ConsentModeSettingsViewModelImpl::class.java)
      G6.a_2.j(viewModel)
      return viewModel
    }
  }
}
