/*
 * Holds one translation trigger and emits it into whichever collector it is run on, as onStart
 * does in TranslationHideFlatMapper.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.FlowCollector

class TranslationLinkEmitter(
    private val trigger: ChatbotViewModelImpl.TranslationTrigger
) {
    suspend fun FlowCollector<ChatbotViewModelImpl.TranslationTrigger>.emitTrigger() {
        emit(trigger)
    }
}
