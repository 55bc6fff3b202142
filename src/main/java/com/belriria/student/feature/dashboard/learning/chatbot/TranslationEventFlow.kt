/*
 * Flow that maps translation triggers from a source flow to chatbot actions, as
 * TranslationEventMapper decides.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TranslationEventFlow(
    private val sourceFlow: Flow<ChatbotViewModelImpl.TranslationTrigger>
) : Flow<ChatbotAction> {
    /**
     * Each collect starts a fresh collection of sourceFlow, so the source runs once per collector.
     */
    override suspend fun collect(collector: FlowCollector<ChatbotAction>) {
        sourceFlow.collect(TranslationEventMapper(collector))
    }
}
