/*
 * Supplies the shared settings view model for a settings fragment from the activity's view model
 * store. Alongside this, the same fragment can get a fragment-scoped SettingsViewModel from the
 * secondary factory.
 */
package app.di.factories

import app.di.internal.Factory
import app.di.internal.Provider
import settings.SettingsSharedViewModel
import settings.SettingsSharedViewModelImpl
import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragment

class SettingsViewModelFactory : Factory<SettingsSharedViewModel> {
    private lateinit var module: SettingsModule2
    private lateinit var fragmentProvider: Provider<SettingsFragment>
    private lateinit var providerProvider: Provider<SettingsSharedViewModelImpl>

    companion object {
        @JvmStatic
        fun provideViewModel(
            module: SettingsModule2,
            fragment: SettingsFragment,
            provider: javax.inject.Provider<SettingsSharedViewModelImpl>
        ): SettingsSharedViewModel {
            // Scoped to the activity so it is shared between the settings screens.
            val activity = fragment.requireActivity()
            // Any fragment of the activity requesting SettingsSharedViewModelImpl receives the
            // stored instance. requireActivity throws IllegalStateException if the fragment is not
            // attached.
            return requireNotNull(androidx.lifecycle.ViewModelProvider(
                activity,
                ViewModelFactoryWrapper(provider)
            ).get(SettingsSharedViewModelImpl::class.java))
        }
    }

    override fun get(): SettingsSharedViewModel {
        return provideViewModel(module, fragmentProvider.get(), providerProvider)
    }
}
