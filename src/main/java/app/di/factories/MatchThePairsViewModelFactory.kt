/*
 * Supplies MatchThePairsViewModelBase from a view model kept in the MatchThePairsFragment's own
 * store. get() pulls the fragment and passes it, with the module and provider, to the static
 * creator, which returns the stored instance or creates one.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.talbelor.mapper.MatchThePairsViewModelImpl as MatchThePairsViewModel
import app.talbelor.mapper.MatchThePairsViewModelBase
import com.belriria.student.feature.dashboard.learning.exercise.match_the_pairs.MatchThePairsFragment
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class MatchThePairsViewModelFactory : Factory<MatchThePairsViewModelBase> {
    private lateinit var module: MatchThePairsModule
    private lateinit var fragmentProvider: Provider<MatchThePairsFragment>
    /**
     * MatchThePairsViewModel here is the import alias for MatchThePairsViewModelImpl, so this
     * provider and the lookup key below both use that impl class.
     */
    private lateinit var providerProvider: Provider<MatchThePairsViewModel>

    override fun get(): MatchThePairsViewModelBase {
        return MatchThePairsViewModelFactory.createMatchThePairsViewModel(
            module,
            fragmentProvider.get(),
            providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun createMatchThePairsViewModel(
            module: MatchThePairsModule,
            fragment: MatchThePairsFragment,
            provider: javax.inject.Provider<MatchThePairsViewModel>
        ): MatchThePairsViewModelBase {
            val viewModelWrapper = ViewModelFactoryWrapper(provider)
            // Because the instance is fragment-scoped, it is dropped when the fragment's
            // ViewModelStore is cleared.
            val viewModel = ViewModelProvider(fragment, viewModelWrapper)
                .get(MatchThePairsViewModel::class.java)
            return Preconditions.checkNotNullFromProvides(viewModel)
        }
    }
}
