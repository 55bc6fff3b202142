/*
 * Turns one translation trigger into a flow that emits that trigger first and then every trigger
 * from the view model's translationEvents.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart

class TranslationHideFlatMapper(
    private val chatbotViewModel: ChatbotViewModelImpl
) {
    suspend fun FlowCollector<ChatbotViewModelImpl.TranslationTrigger>.transform(
        event: ChatbotViewModelImpl.TranslationTrigger
    ) {
        // onStart replays the event before collection begins, so the click that started this flow
        // still reaches downstream.
        emitAll(chatbotViewModel.translationEvents().onStart { TranslationLinkEmitter(event).run { emitTrigger() } })
    }
}
