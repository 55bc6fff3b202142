/*
 * Shows four typing placeholders of mixed sizes while the help container opens, but only if the
 * first emitted value of the chat items is empty.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import app.chatbot.ImageSize
import com.belriria.student.feature.dashboard.learning.chatbot.HelpListItem as ChatbotAccordionEntry
import kotlinx.coroutines.flow.first

/**
 * Fills the placeholder items with typing entries when there are no chat items yet.
 */
internal class HelpOpeningStartedJob(
    private val viewModel: ChatbotViewModelImpl,
) {
    suspend operator fun invoke() {
        // first() reads a single emission, so this suspends until the flow emits, and later
        // changes to the chat items aren't observed here.
        val isUninitialized = viewModel.chatItems.first().isEmpty()

        if (isUninitialized) {
            viewModel.placeholderItems.value =
                listOf(
                    ChatbotAccordionEntry.TypingItem(ImageSize.MEDIUM),
                    ChatbotAccordionEntry.TypingItem(ImageSize.SMALL),
                    ChatbotAccordionEntry.TypingItem(ImageSize.LARGE),
                    ChatbotAccordionEntry.TypingItem(ImageSize.MEDIUM),
                )
        }
    }
}
