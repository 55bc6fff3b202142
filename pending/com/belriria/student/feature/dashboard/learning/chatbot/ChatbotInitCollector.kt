/*
 * Watches the view model's chatbot messages through BotMessageFilterFlow, turns each origin into a
 * stream with ChatbotResponseFlatMapper, and feeds the results to BooleanGateCollector.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.scan

class ChatbotInitCollector(
    private val chatbotViewModel: ChatbotViewModelImpl
) {
    suspend fun collect(scope: CoroutineScope) {
        // scan emits NONE first, then each new origin as it is, since the accumulator is
        // discarded; flatMapLatest cancels the running transform, including its debounce wait,
        // whenever a newer origin arrives.
        BotMessageFilterFlow(chatbotViewModel.chatbotMessages())
            .scan(ChatbotViewModelImpl.MessageOrigin.NONE) { _, origin -> origin }
            .flatMapLatest { origin ->
                ChatbotResponseFlatMapper(chatbotViewModel).run { flow { transform(origin) } }
            }.collect(BooleanGateCollector(chatbotViewModel))
    }
}
