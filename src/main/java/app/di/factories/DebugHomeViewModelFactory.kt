/*
 * Supplies the debug home view model scoped to its fragment. get() hands the stored fragment
 * provider's result and the view model provider to the static provideViewModel.
 */
package app.di.factories

import app.di.internal.Factory
import app.di.internal.Provider
import app.debug.home.DebugHomeViewModel
import app.debug.home.DebugHomeViewModelImpl
import com.belriria.student.feature.debug.home.DebugHomeFragment

class DebugHomeViewModelFactory : Factory<DebugHomeViewModel> {
    private lateinit var fragmentProvider: Provider<DebugHomeFragment>
    private lateinit var providerProvider: Provider<DebugHomeViewModelImpl>

    companion object {
        @JvmStatic
        fun provideViewModel(fragment: DebugHomeFragment, provider: javax.inject.Provider<DebugHomeViewModelImpl>): DebugHomeViewModel {
            // ViewModelProvider reuses the instance held for this class in the fragment's store
            // and calls the wrapped provider only when none exists yet.
            return requireNotNull(androidx.lifecycle.ViewModelProvider(fragment, ViewModelFactoryWrapper(provider)).get(DebugHomeViewModelImpl::class.java))
        }
    }

    override fun get(): DebugHomeViewModel = provideViewModel(fragmentProvider.get(), providerProvider)
}
