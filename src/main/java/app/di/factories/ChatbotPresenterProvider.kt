/*
 * Supplies the chatbot controller as a view model scoped to the chatbot fragment. get() resolves
 * the fragment and passes it, with the view model provider, to the static provideChatbotPresenter.
 * That method builds a ViewModelProvider on the fragment and returns the stored or newly created
 * ChatbotViewModelImpl typed as ChatbotController.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import dagger.internal.Preconditions
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotController
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotViewModelImpl

class ChatbotPresenterProvider : Factory<ChatbotController> {

    /**
     * get() needs all three lateinit fields assigned beforehand; reading one that is not throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var module: ChatbotModule2
    private lateinit var fragmentProvider: Provider<ChatbotFragment>
    private lateinit var providerProvider: Provider<ChatbotViewModelImpl>
    override fun get(): ChatbotController {
        return provideChatbotPresenter(
            module,
            fragmentProvider.get(),
            providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun provideChatbotPresenter(
            module: ChatbotModule2,
            fragment: ChatbotFragment,
            factory: javax.inject.Provider<ChatbotViewModelImpl>
        ): ChatbotController {
            // The lookup is keyed by class, so repeated calls for the same fragment return one
            // instance while that fragment's store lives.
            val viewModel: ChatbotController = ViewModelProvider(fragment, ViewModelFactoryWrapper(factory))
                .get(ChatbotViewModelImpl::class.java)
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
