/*
 * Suspends while the expressions-panel tooltip aligns to the bottom of the accordion header, then
 * tells the view model it was shown.
 */
package app.chatbot

import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

internal suspend fun ChatbotFragment.showAiChatbotExpressionsPanelTooltip() {
    aiChatbotExpressionsPanelTooltip.awaitAlignBottom(
        binding.accordionHeader
    )

    viewModel.onExpressionsPanelTooltipShown()
}
