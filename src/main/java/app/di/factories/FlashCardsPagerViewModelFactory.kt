/*
 * Supplies the flash cards pager view model for a flash card fragment, keyed to the fragment's
 * parent rather than the fragment. get() resolves the fragment and delegates to the static
 * provideViewModel.
 */
package app.di.factories

import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerViewModel
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerViewModelImpl

class FlashCardsPagerViewModelFactory : Factory<FlashCardsPagerViewModel> {
    private lateinit var module: FlashCardModule
    private lateinit var fragmentProvider: Provider<FlashCardFragment>
    private lateinit var providerProvider: Provider<FlashCardsPagerViewModelImpl>

    companion object {
        // requireParentFragment throws IllegalStateException when the flash card fragment is not
        // nested in another fragment, so this path works only for flash card fragments hosted
        // inside a parent fragment.
        @JvmStatic
        fun provideViewModel(module: FlashCardModule, fragment: FlashCardFragment, provider: javax.inject.Provider<FlashCardsPagerViewModelImpl>): FlashCardsPagerViewModel {
            // Scoped to the parent fragment so all pages share one instance.
            return requireNotNull(androidx.lifecycle.ViewModelProvider(fragment.requireParentFragment(), ViewModelFactoryWrapper(provider)).get(FlashCardsPagerViewModelImpl::class.java))
        }
    }

    override fun get(): FlashCardsPagerViewModel = provideViewModel(module, fragmentProvider.get(), providerProvider)
}
