package com.belriria.student.feature.dashboard.learning.chatbot

/**
 * Called when the translation fails; passes the clicked text to
 * [ChatbotViewModelImpl.showFallbackText].
 */
internal class TranslatableTextErrorJob(
    private val viewModel: ChatbotViewModelImpl,
    private val clickedText: String,
) {
    /**
     * The error is ignored; every failure shows the clicked text.
     */
    suspend operator fun invoke(error: Throwable) {
        viewModel.showFallbackText(clickedText)
    }
}
