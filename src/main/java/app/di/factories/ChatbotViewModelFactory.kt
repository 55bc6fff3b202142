/*
 * Supplies the chatbot's speech input view model scoped to ChatbotFragment: get() fetches the
 * fragment and asks a ViewModelProvider owned by it for UserInputViewModel. A new instance is
 * built only when the fragment's ViewModelStore has none of that class. The result is returned as
 * SpeechInputView, so UserInputViewModel must be a subtype of it.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.InstanceFactory
import app.di.internal.Provider
import app.speech.input.ChatbotUseCase
import app.speech.input.SpeechInputView
import app.speech.input.UserInputViewModel
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

class ChatbotViewModelFactory(
    private val module: ChatbotModule2,
    fragmentProvider: InstanceFactory<ChatbotFragment>,
    providerProvider: ChatbotUseCase
) : Factory<SpeechInputView> {
    private val fragmentProvider: Provider<ChatbotFragment> = fragmentProvider

    private val providerProvider: Provider<UserInputViewModel> = providerProvider

    override fun get(): SpeechInputView {
        val fragment = fragmentProvider.get()
        val provider = providerProvider

        val viewModel = ViewModelProvider(
            fragment,
            ViewModelFactoryWrapper(provider)
        ).get(UserInputViewModel::class.java)
        // Throws NullPointerException instead of handing a null view model to the injection graph.
        dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
        return viewModel
    }
}
