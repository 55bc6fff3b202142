/*
 * Supplies the RendaTo view model scoped to its fragment, with both providers passed in through
 * the constructor. get() resolves the fragment and calls provideRendaToViewModel. That method
 * builds a ViewModelProvider on the fragment and returns the stored or newly created
 * RendaToViewModelImpl.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import dagger.internal.Preconditions
import app.rendato.RendaToViewModel
import com.belriria.student.feature.dashboard.level_chooser.RendaToFragment
import com.belriria.student.feature.dashboard.level_chooser.RendaToViewModelImpl

class RendaToViewModelProvider(fragmentProvider: Provider<RendaToFragment>, providerProvider: Provider<RendaToViewModelImpl>) :
    Factory<RendaToViewModel> {
    private var fragmentProvider: Provider<RendaToFragment> = fragmentProvider

    private var providerProvider: Provider<RendaToViewModelImpl> = providerProvider

    override fun get(): RendaToViewModel {
        return provideRendaToViewModel(fragmentProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideRendaToViewModel(
            fragment: RendaToFragment,
            factory: javax.inject.Provider<RendaToViewModelImpl>,
        ): RendaToViewModel {
            // Keyed by class in the fragment's store, so the wrapped provider is called only when
            // that store has no instance yet.
            val viewModel: RendaToViewModel = ViewModelProvider(fragment, ViewModelFactoryWrapper(factory))
                .get(RendaToViewModelImpl::class.java)
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
