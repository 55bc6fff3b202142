/*
 * Resolves the UiModeSwitcherViewModel for a UiModeSwitcherFragment. get() passes the fragment to
 * provideViewModel, which looks up UiModeSwitcherViewModelImpl in the fragment's ViewModelStore
 * and creates it from the injected provider, through ViewModelFactoryWrapper, only when none is
 * stored.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import app.uimode.UiModeSwitcherViewModel
import app.uimode.UiModeSwitcherViewModelImpl
import com.belriria.student.feature.dashboard.settings.ui_mode_switcher.UiModeSwitcherFragment

class UiModeSwitcherViewModelProvider(
    private val fragmentProvider: Provider<UiModeSwitcherFragment>,
    private val module: UiModeSwitcherModule,
    private val providerProvider: Provider<UiModeSwitcherViewModelImpl>
): Factory<UiModeSwitcherViewModel> {
    override fun get(): UiModeSwitcherViewModel {
        val fragment = fragmentProvider.get()
        return provideViewModel(module, fragment, providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideViewModel(
            module: UiModeSwitcherModule,
            fragment: UiModeSwitcherFragment,
            provider: javax.inject.Provider<UiModeSwitcherViewModelImpl>
        ): UiModeSwitcherViewModel {
            return Preconditions.checkNotNullFromProvides<UiModeSwitcherViewModelImpl>(
                ViewModelProvider(fragment, ViewModelFactoryWrapper(provider)).get<UiModeSwitcherViewModelImpl>()
            )
        }
    }
}
