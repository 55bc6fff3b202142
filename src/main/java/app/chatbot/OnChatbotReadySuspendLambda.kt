package app.chatbot

import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotViewModelImpl

// Suspend lambda run once the chatbot is ready: applies its target language, then shows the conversation start message.
class OnChatbotReadySuspendLambda(
    private val viewModel: ChatbotViewModelImpl,
    private val chatbot: Chatbot
) {
    suspend fun invokeSuspend() {
        // The language is set before the start message is fetched and added, so the two steps run
        // in that order.
        ChatbotViewModelImpl.getLanguageController(viewModel)
            .setLanguageOptions(chatbot.targetLanguage, true, 600)
        val command = viewModel.getConversationStartMessage()
        viewModel.addMessage(command, true)
    }
}
