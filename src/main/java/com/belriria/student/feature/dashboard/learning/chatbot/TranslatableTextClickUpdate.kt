package com.belriria.student.feature.dashboard.learning.chatbot

import app.translation.TranslationItem

/**
 * Emits a [TranslationItem] for the clicked text and tracks the
 * [ChatbotViewModelImpl.TranslationAnalyticsEvent.TRANSLATABLE_LINK_CLICKED] event.
 *
 * For a [StandardChatbot] the item is marked when the two texts differ;
 * for an [AiChatbot] it never is.
 */
internal class TranslatableTextClickUpdate(
    private val viewModel: ChatbotViewModelImpl,
    private val clickedText: String,
    private val currentChatbot: Chatbot,
    private val clickedTextToCopy: String,
    private val textToCopy: String,
) {
    suspend operator fun invoke() {
        // The translated text starts as a blank placeholder until TranslatableTextUpdateJob
        // replaces the item.
        viewModel.translationItem.value = TranslationItem(
            originalText = clickedText,
            translatedText = "                              ",
            showLabel = when (currentChatbot) {
                is AiChatbot -> false
                is StandardChatbot -> clickedTextToCopy != textToCopy
            },
        )
        // The click is tracked after the state is set.
        viewModel.translationAnalytics.track(
            ChatbotViewModelImpl.TranslationAnalyticsEvent.TRANSLATABLE_LINK_CLICKED,
        )
    }
}
