/*
 * Shows the AI chatbot translations tooltip after a fixed delay.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.delay

/**
 * Waits 400 ms, then sends [ChatbotAction.ShowAiChatbotTranslationsTooltip].
 */
internal class TooltipAlignedDelayJob(
    private val viewModel: ChatbotViewModelImpl,
) {
    suspend operator fun invoke() {
        // delay suspends without blocking, and cancelling the caller's scope during the wait means
        // the send never happens.
        delay(400)
        viewModel.actions.send(ChatbotAction.ShowAiChatbotTranslationsTooltip)
    }
}
