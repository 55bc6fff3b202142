/*
 * Cold flow: each collection re-collects the chatbot flow and emits one sender per chatbot, in
 * source order.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import common.FlowWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import messaging.MessageSender

// Maps each chatbot to the message sender created for it
class ChatbotMapFlow(
    private val source: FlowWrapper<Chatbot>,
    private val viewModel: ChatbotViewModelImpl
) : Flow<MessageSender> {

    override suspend fun collect(collector: FlowCollector<MessageSender>) {
        // The factory is called again for every chatbot and on every collection.
        source.collect { chatbot ->
            collector.emit(viewModel.messageSenderFactory.create(chatbot))
        }
    }
}
