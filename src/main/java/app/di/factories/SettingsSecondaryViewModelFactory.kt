/*
 * Supplies the settings view model scoped to the settings fragment itself. SettingsViewModelImpl
 * is imported under the alias SettingsSecondaryViewModelImpl, and both the provider type and the
 * ViewModelProvider key use that class.
 */
package app.di.factories

import app.di.internal.Factory
import app.di.internal.Provider
import app.settings.actions.SettingsViewModelImpl as SettingsSecondaryViewModelImpl
import app.settings.actions.SettingsViewModel
import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragment

class SettingsSecondaryViewModelFactory : Factory<SettingsViewModel> {
    private lateinit var module: SettingsModule2
    private lateinit var fragmentProvider: Provider<SettingsFragment>
    private lateinit var providerProvider: Provider<SettingsSecondaryViewModelImpl>

    companion object {
        @JvmStatic
        fun provideViewModel(
            module: SettingsModule2,
            fragment: SettingsFragment,
            provider: javax.inject.Provider<SettingsSecondaryViewModelImpl>
        ): SettingsViewModel {
            // The fragment is the store owner, so this instance is kept per fragment. It is built
            // through the wrapped provider only on the first request from that fragment.
            return requireNotNull(androidx.lifecycle.ViewModelProvider(
                fragment,
                ViewModelFactoryWrapper(provider)
            ).get(SettingsSecondaryViewModelImpl::class.java))
        }
    }

    override fun get(): SettingsViewModel {
        return provideViewModel(module, fragmentProvider.get(), providerProvider)
    }
}
