/*
 * Expands one message origin into a stream of origins. Only a bot-sent origin passes, and only
 * while help is enabled. It is then replayed ahead of the view model's chatbot messages, and the
 * combined stream is debounced by a timeout that depends on the chatbot type.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

class ChatbotResponseFlatMapper(
    private val chatbotViewModel: ChatbotViewModelImpl
) {
    suspend fun FlowCollector<ChatbotViewModelImpl.MessageOrigin>.transform(
        origin: ChatbotViewModelImpl.MessageOrigin
    ) {
        if (origin != ChatbotViewModelImpl.MessageOrigin.BOT_SENT_A_MESSAGE) return
        // first() reads only the current help setting, so a later change does not rerun this
        // transform.
        val isHelpEnabled = chatbotViewModel.helpState().helpEnabled().first()
        if (!isHelpEnabled) return
        val messageFlow = chatbotViewModel.chatbotMessages()
            .onStart { emit(origin) }
        // AI chatbots get a longer delay than predefined ones
        val timeoutMs = if (chatbotViewModel.chatbotState().first() is AiChatbot) 45000L else 15000L
        // Debounce also covers the replayed origin, so it is dropped if another message arrives
        // within the timeout.
        emitAll(messageFlow.debounce(timeoutMs))
    }
}
