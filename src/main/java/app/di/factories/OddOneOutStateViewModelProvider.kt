/*
 * Supplies the odd one out exercise view model scoped to its fragment. get() resolves the fragment
 * and calls provideOddOneOutStateViewModel. That method builds a ViewModelProvider on the fragment
 * and returns the stored or newly created OddOneOutViewModelImpl.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import dagger.internal.Preconditions
import com.belriria.student.feature.dashboard.learning.exercise.odd_one_out.OddOneOutFragment
import oddoneout.OddOneOutViewModel
import feature.dashboard.oddoneout.OddOneOutViewModelImpl

class OddOneOutStateViewModelProvider : Factory<OddOneOutViewModel> {
    /**
     * All three lateinit fields must be assigned before get(), otherwise
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var module: OddOneOutModule

    private lateinit var fragmentProvider: Provider<OddOneOutFragment>

    private lateinit var providerProvider: Provider<OddOneOutViewModelImpl>
    override fun get(): OddOneOutViewModel {
        return provideOddOneOutStateViewModel(
            module,
            fragmentProvider.get(),
            providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun provideOddOneOutStateViewModel(
            module: OddOneOutModule,
            fragment: OddOneOutFragment,
            factory: javax.inject.Provider<OddOneOutViewModelImpl>
        ): OddOneOutViewModel {
            // The fragment is the store owner here, unlike the activity-scoped lesson view model
            // the same fragment receives from OddOneOutViewModelProvider.
            val viewModel: OddOneOutViewModel = ViewModelProvider(fragment, ViewModelFactoryWrapper(factory))
                .get(OddOneOutViewModelImpl::class.java)
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
