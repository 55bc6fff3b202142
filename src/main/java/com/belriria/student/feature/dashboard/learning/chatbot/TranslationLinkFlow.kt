/*
 * Flow that wraps an upstream trigger flow and lets only link-click triggers through, by placing a
 * TranslationLinkFilter in front of each collector.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TranslationLinkFlow(
    private val upstream: Flow<ChatbotViewModelImpl.TranslationTrigger>
) : Flow<ChatbotViewModelImpl.TranslationTrigger> {
    /**
     * Every collect re-collects upstream, so each collector gets its own filtered pass.
     */
    override suspend fun collect(collector: FlowCollector<ChatbotViewModelImpl.TranslationTrigger>) {
        upstream.collect(TranslationLinkFilter(collector))
    }
}
