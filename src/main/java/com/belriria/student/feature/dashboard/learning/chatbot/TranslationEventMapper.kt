/*
 * Collector that maps each translation trigger to one chatbot action and emits it downstream: a
 * link click becomes ShowTranslation and a hide trigger becomes HideTranslation.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.FlowCollector

class TranslationEventMapper(
    private val downstream: FlowCollector<ChatbotAction>
) : FlowCollector<ChatbotViewModelImpl.TranslationTrigger> {
    override suspend fun emit(value: ChatbotViewModelImpl.TranslationTrigger) {
        // As an expression the when must cover every trigger, so a new trigger needs a branch
        // here.
        val action = when (value) {
            ChatbotViewModelImpl.TranslationTrigger.TRANSLATABLE_LINK_CLICKED -> ChatbotAction.ShowTranslation
            ChatbotViewModelImpl.TranslationTrigger.TRANSLATION_HIDE_TRIGGER -> ChatbotAction.HideTranslation
        }
        downstream.emit(action)
    }
}
