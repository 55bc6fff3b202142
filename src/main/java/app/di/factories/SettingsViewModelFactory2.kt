/*
 * Supplies the settings shared view model scoped to SettingsActivity: get() fetches the activity
 * and passes it with the Impl provider to provideViewModel. Since the activity owns the
 * ViewModelProvider, any fragment resolving through the same activity gets one common
 * SettingsSharedViewModelImpl, returned as its interface.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.feature.dashboard.settings.parent.SettingsActivity
import settings.SettingsSharedViewModel
import settings.SettingsSharedViewModelImpl

class SettingsViewModelFactory2 : Factory<SettingsSharedViewModel> {
    private lateinit var activityProvider: Provider<SettingsActivity>
    private lateinit var providerProvider: Provider<SettingsSharedViewModelImpl>

    companion object {
        @JvmStatic
        fun provideViewModel(activity: SettingsActivity, provider: javax.inject.Provider<SettingsSharedViewModelImpl>):
            SettingsSharedViewModel {
          // The Impl provider is used only if the activity's store has no instance of this class
          // yet.
          val viewModel = ViewModelProvider(activity, ViewModelFactoryWrapper(provider))
              .get(SettingsSharedViewModelImpl::class.java)
          dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
          return viewModel
        }
    }

    override fun get() : SettingsSharedViewModel {
        return provideViewModel(activityProvider.get(), providerProvider)
    }
}
