/*
 * Supplies DalsaLixViewModel as a DalsaLixViewModelImpl scoped to the DalsaLixFragment's own
 * store, not to the activity. get() pulls the fragment and passes it, with the module and
 * provider, to the static creator.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.dalsalix.DalsaLixViewModel
import app.dalsalix.DalsaLixViewModelImpl
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class DalsaLixViewModelFactory2 : Factory<DalsaLixViewModel> {
    private lateinit var module: DalsaLixModule
    private lateinit var fragmentProvider: Provider<DalsaLixFragment>
    /**
     * All three lateinit fields must be assigned before get(); an unassigned one throws
     * UninitializedPropertyAccessException when read.
     */
    private lateinit var providerProvider: Provider<DalsaLixViewModelImpl>

    override fun get(): DalsaLixViewModel {
        return DalsaLixViewModelFactory2.createDalsaLixViewModel(
            module,
            fragmentProvider.get(),
            providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun createDalsaLixViewModel(
            module: DalsaLixModule,
            fragment: DalsaLixFragment,
            provider: javax.inject.Provider<DalsaLixViewModelImpl>
        ): DalsaLixViewModel {
            val viewModelWrapper = ViewModelFactoryWrapper(provider)
            // Returns the impl already in the fragment's store or asks the wrapper to create one,
            // so one fragment never holds two of them.
            val viewModel = ViewModelProvider(fragment, viewModelWrapper)
                .get(DalsaLixViewModelImpl::class.java)
            return Preconditions.checkNotNullFromProvides(viewModel)
        }
    }
}
