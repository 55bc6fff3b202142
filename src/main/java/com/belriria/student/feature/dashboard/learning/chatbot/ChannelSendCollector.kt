/*
 * Collects chatbot actions and sends each one, in arrival order, into the given EventChannel.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import action.EventChannel
import kotlinx.coroutines.flow.FlowCollector

class ChannelSendCollector(
    private val channel: EventChannel<ChatbotAction>
) : FlowCollector<ChatbotAction> {
    /**
     * Emission finishes only when send returns, so the upstream flow cannot run ahead of the
     * channel.
     */
    override suspend fun emit(value: ChatbotAction) {
        channel.send(value)
    }
}
