/*
 * Collector that forwards only translatable-link clicks to its downstream collector and drops
 * every other trigger.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.FlowCollector

class TranslationLinkFilter(
    private val downstream: FlowCollector<ChatbotViewModelImpl.TranslationTrigger>
) : FlowCollector<ChatbotViewModelImpl.TranslationTrigger> {
    override suspend fun emit(value: ChatbotViewModelImpl.TranslationTrigger) {
        // Other triggers, such as TRANSLATION_HIDE_TRIGGER, are dropped without any signal.
        if (value == ChatbotViewModelImpl.TranslationTrigger.TRANSLATABLE_LINK_CLICKED) {
            downstream.emit(value)
        }
    }
}
