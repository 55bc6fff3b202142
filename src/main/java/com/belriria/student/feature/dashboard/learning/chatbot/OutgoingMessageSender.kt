/*
 * Collector that hands every outgoing message it receives to the view model's sendMessageToBot,
 * passing true as the flag, one call per message.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.FlowCollector

class OutgoingMessageSender(
    private val chatbotViewModel: ChatbotViewModelImpl
) : FlowCollector<OutgoingMessage> {
    override suspend fun emit(value: OutgoingMessage) {
        chatbotViewModel.sendMessageToBot(value, true)
    }
}
