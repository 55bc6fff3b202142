/*
 * Defines every one-shot UI command the chatbot view model can emit on its actions flow.
 * ActionCollector in SubscribeToActions turns each command into a view change, a keyboard or
 * navigation call, or a shared view model call.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import androidx.annotation.StringRes
import app.lesson.progress2.FlowProgress
import com.belriria.student.feature.dashboard.learning.chatbot.language_correction.SyriFenArgs

/**
 * Sealed, so the when in ActionCollector.emit can list every subclass without an else branch.
 * Adding a subclass here needs a matching branch there.
 */
sealed class ChatbotAction {
    data object RequestMicrophonePermission : ChatbotAction()
    data object ShowMicrophonePermissionDialog : ChatbotAction()
    data object CloseHelpContainer : ChatbotAction()
    data object OpenHelpContainer : ChatbotAction()
    data class SetLessonProgress(val lessonProgress: FlowProgress) : ChatbotAction()
    data object ShowTranslation : ChatbotAction()
    data object HideTranslation : ChatbotAction()
    /**
     * After hiding the keyboard, the collector passes both values unchanged to
     * sharedViewModel.saveSelectedAnswers.
     */
    data class Close(val progression: Int, val reachedGoals: Set<String>) : ChatbotAction()
    data object HideKeyboard : ChatbotAction()
    data object ShowMissingSrServiceChoice : ChatbotAction()
    data class ShowMissingGoogleMicrophonePermissionChoice(@StringRes val descriptionRes: Int) : ChatbotAction()
    data object ShowMissingGoogleAppChoice : ChatbotAction()
    data object ShowAiChatbotExpressionsPanelTooltip : ChatbotAction()
    data object ShowAiChatbotTranslationsTooltip : ChatbotAction()
    data class ShowSyriFen(val correctionParams: SyriFenArgs) : ChatbotAction()
    data object ShowHelp : ChatbotAction()
    data object HideHelp : ChatbotAction()
}
