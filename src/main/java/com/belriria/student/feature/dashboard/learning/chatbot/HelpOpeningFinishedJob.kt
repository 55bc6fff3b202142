package com.belriria.student.feature.dashboard.learning.chatbot

import app.chatbot.ChatbotMessageType
import app.chatbot.RequestHelp
import com.belriria.student.feature.dashboard.learning.chatbot.HelpListItem as ChatbotAccordionEntry
import kotlinx.coroutines.flow.first

/**
 * Handles the end of the help container opening.
 *
 * Tracks [ChatbotViewModelImpl.HelpAnalyticsEvent.HELP_OPENED] and, when the chat items are
 * empty or only typing placeholders and the message type isn't [ChatbotMessageType.OUTRO],
 * processes [RequestHelp].
 */
internal class HelpOpeningFinishedJob(
    private val viewModel: ChatbotViewModelImpl,
) {
    suspend operator fun invoke() {
        // Tracked before the early return, so every opening counts, even with existing chat.
        viewModel.helpAnalytics.track(ChatbotViewModelImpl.HelpAnalyticsEvent.HELP_OPENED)

        val currentItems = viewModel.chatItems.first()
        // A list of only typing entries counts as uninitialized. These are the placeholders
        // HelpOpeningStartedJob may have shown.
        val isUninitialized =
            currentItems.isEmpty() || currentItems.all {
                it is ChatbotAccordionEntry.TypingItem
            }
        if (!isUninitialized) return

        val messageType = viewModel.messageType.first()
        // In the outro no help request is sent, even with an empty chat.
        if (messageType != ChatbotMessageType.OUTRO) {
            viewModel.processMessage(RequestHelp, show = true)
        }
    }
}
