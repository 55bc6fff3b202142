package com.belriria.student.feature.dashboard.learning.chatbot

import Jd.q_2
import kotlinx.coroutines.CoroutineScope

class OutgoingMessageCollector(
    private val chatbotViewModel: ChatbotViewModelImpl
) {
    suspend fun collect(scope: CoroutineScope) {
        q_2.a(chatbotViewModel.outgoingMessages(), OutgoingMessageDistinctRule(0))
            .collect(OutgoingMessageSender(chatbotViewModel))
    }
}
