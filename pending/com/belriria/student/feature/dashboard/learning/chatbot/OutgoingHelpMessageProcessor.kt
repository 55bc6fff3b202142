/*
 * Passes every outgoing message it collects to the view model's processOutgoingHelpMessage, one
 * call per message, in arrival order.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.FlowCollector

class OutgoingHelpMessageProcessor(
    private val chatbotViewModel: ChatbotViewModelImpl
) : FlowCollector<OutgoingMessage> {
    override suspend fun emit(value: OutgoingMessage) {
        chatbotViewModel.processOutgoingHelpMessage(value)
    }
}
