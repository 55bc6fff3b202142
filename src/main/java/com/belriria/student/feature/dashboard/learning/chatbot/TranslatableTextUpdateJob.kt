package com.belriria.student.feature.dashboard.learning.chatbot

import app.translation.TranslationItem

/** Emits the fetched [TranslationItem] into the view model's translation item state. */
internal class TranslatableTextUpdateJob(
    private val viewModel: ChatbotViewModelImpl,
) {
    /**
     * The whole item is replaced, including the showLabel set on click.
     */
    suspend operator fun invoke(item: TranslationItem) {
        viewModel.translationItem.value = item
    }
}
