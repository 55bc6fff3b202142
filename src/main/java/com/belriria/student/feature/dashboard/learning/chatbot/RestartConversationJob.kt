package com.belriria.student.feature.dashboard.learning.chatbot

/**
 * Restarts the conversation, resetting the AI session first when the current
 * chatbot is an [AiChatbot].
 */
internal class RestartConversationJob(
    private val viewModel: ChatbotViewModelImpl,
) {
    suspend operator fun invoke() {
        // The session is reset before the greeting, so the greeting is processed after the reset.
        // Only an AiChatbot is reset.
        if (viewModel.chatbot.value is AiChatbot) {
            viewModel.resetAiSession()
        }
        val greeting = viewModel.createRestartMessage()
        viewModel.processMessage(greeting, show = true)
    }
}
