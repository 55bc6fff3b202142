/*
 * Supplies BrivoFenViewModel by asking the fragment's ViewModelProvider for a
 * BrivoFenViewModelImpl. The instance therefore lives in that fragment's ViewModelStore and is
 * reused across get() calls while the store lives. New instances come from the injected provider
 * through ViewModelFactoryWrapper.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.brivofen.BrivoFenViewModel
import app.brivofen.BrivoFenViewModelImpl
import com.belriria.student.feature.classroom.menu.BrivoFenFragment
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

internal class BrivoFenViewModelFactory : Factory<BrivoFenViewModel> {
    /**
     * Both lateinit providers must be assigned before get(); reading an unassigned one throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentProvider: Provider<BrivoFenFragment>
    private lateinit var providerProvider: Provider<BrivoFenViewModelImpl>

    override fun get(): BrivoFenViewModel {
        return BrivoFenViewModelFactory.createBrivoFenViewModel(
            fragmentProvider.get(), providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun createBrivoFenViewModel(
            fragment: BrivoFenFragment,
            provider: javax.inject.Provider<BrivoFenViewModelImpl>
        ): BrivoFenViewModel {
            val viewModelWrapper = ViewModelFactoryWrapper(provider)
            // Returns the instance already stored for this class if there is one. The wrapper is
            // called only when none is stored yet.
            val viewModel = ViewModelProvider(fragment, viewModelWrapper)
                .get(BrivoFenViewModelImpl::class.java)
            return Preconditions.checkNotNullFromProvides(viewModel)
        }
    }
}
