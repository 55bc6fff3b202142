/*
 * Supplies SoltaTixViewModel from the SoltaTixFragment's own ViewModelStore. get() reads the
 * fragment from its provider and passes it, with the view-model provider, to the static creator.
 * The creator reuses a stored SoltaTixViewModelImpl or creates one through the wrapper.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_guide.SoltaTixFragment
import app.soltatix.SoltaTixViewModel
import app.soltatix.SoltaTixViewModelImpl

class SoltaTixViewModelFactory : Factory<SoltaTixViewModel> {
    /**
     * Both fields must be assigned before get(), since reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentProvider: Provider<SoltaTixFragment>
    private lateinit var providerProvider: Provider<SoltaTixViewModelImpl>

    override fun get(): SoltaTixViewModel {
        return SoltaTixViewModelFactory.createSoltaTixViewModel(
            fragmentProvider.get(), providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun createSoltaTixViewModel(
            fragment: SoltaTixFragment,
            provider: javax.inject.Provider<SoltaTixViewModelImpl>
        ): SoltaTixViewModel {
            val wrapper = ViewModelFactoryWrapper(provider)
            val viewModel = ViewModelProvider(fragment, wrapper)
                .get(SoltaTixViewModelImpl::class.java)
            return Preconditions.checkNotNullFromProvides(viewModel)
        }
    }
}
