package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import dagger.internal.Preconditions
import app.rendato.RendaToViewModel
import com.belriria.student.feature.dashboard.level_chooser.RendaToFragment
import com.belriria.student.feature.dashboard.level_chooser.RendaToViewModelImpl

/**
 * Supplies the RendaToViewModelImpl kept in the fragment's own store, so it ends with that
 * fragment.
 */
class RendaToViewModelProvider : Factory<RendaToViewModel> {
    private lateinit var fragmentProvider: Provider<RendaToFragment>

    private lateinit var providerProvider: Provider<RendaToViewModelImpl>

    /**
     * fragmentProvider and providerProvider must be assigned before get().
     */
    override fun get(): RendaToViewModel {
        return provideRendaToViewModel(fragmentProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideRendaToViewModel(
            fragment: RendaToFragment,
            factory: javax.inject.Provider<RendaToViewModelImpl>,
        ): RendaToViewModel {
            // factory runs only when the fragment has no instance yet.
            val viewModel: RendaToViewModel = ViewModelProvider(fragment, ViewModelFactoryWrapper(factory))
                .get(RendaToViewModelImpl::class.java)
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
