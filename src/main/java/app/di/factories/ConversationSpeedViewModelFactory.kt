/*
 * Supplies ConversationSpeedViewModel scoped to a ConversationSpeedFragment. get() reads the
 * fragment from its provider and hands it, with the view-model provider, to the static creator.
 * The creator looks up the impl in the fragment's ViewModelStore.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.conversation.speed.ConversationSpeedViewModel
import app.conversation.speed.ConversationSpeedViewModelImpl
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_speed.ConversationSpeedFragment
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class ConversationSpeedViewModelFactory : Factory<ConversationSpeedViewModel> {
    /**
     * Both providers must be assigned before get(); reading an unassigned lateinit field throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentProvider: Provider<ConversationSpeedFragment>
    private lateinit var providerProvider: Provider<ConversationSpeedViewModelImpl>

    override fun get(): ConversationSpeedViewModel {
        return ConversationSpeedViewModelFactory.createConversationSpeedViewModel(
            fragmentProvider.get(), providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun createConversationSpeedViewModel(
            fragment: ConversationSpeedFragment,
            provider: javax.inject.Provider<ConversationSpeedViewModelImpl>
        ): ConversationSpeedViewModel {
            val viewModelWrapper = ViewModelFactoryWrapper(provider)
            // The lookup is keyed by the concrete impl class, so repeated calls for the same
            // fragment return one instance until its store is cleared.
            val viewModel = ViewModelProvider(fragment, viewModelWrapper)
                .get(ConversationSpeedViewModelImpl::class.java)
            return Preconditions.checkNotNullFromProvides(viewModel)
        }
    }
}
