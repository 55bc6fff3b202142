/*
 * Reads the view model's outgoing messages and sends them to the bot, skipping any message whose
 * OutgoingMessageDistinctRule(0) key equals the previous one's.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.CoroutineScope

class OutgoingMessageCollector(
    private val chatbotViewModel: ChatbotViewModelImpl
) {
    suspend fun collect(scope: CoroutineScope) {
        // Only back-to-back duplicates are dropped; the same key after a different one is sent
        // again.
        chatbotViewModel.outgoingMessages().distinctUntilChangedBy(OutgoingMessageDistinctRule(0))
            .collect(OutgoingMessageSender(chatbotViewModel))
    }
}
