/*
 * Folds the view model's bot messages into chat item lists for one chatbot and forwards each list
 * to the given collector.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.scan
import app.chatbot.ChatItem

class ChatbotTypeFlatMapper(
    private val viewModel: ChatbotViewModelImpl
) : suspend (FlowCollector<List<ChatItem>>, Chatbot) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<ChatItem>>, chatbot: Chatbot) {
        // A standard chatbot skips the first message
        val skipCount = when (chatbot) {
            is StandardChatbot -> 1
            is AiChatbot -> 0
        }
        // scan emits the empty list first, then each list MessageListTransform derives from the
        // prior list and the next message.
        collector.emitAll(
            viewModel.botMessages
                .drop(skipCount)
                .scan(emptyList(), MessageListTransform(viewModel))
        )
    }
}
