package com.belriria.student.feature.dashboard.learning.chatbot

import app.chatbot.ChatbotMessageType
import app.chatbot.FreeText
import haptics.HapticEffect
import kotlinx.coroutines.flow.first
import app.settings.IntroLessonTypeSwitchFlow

/**
 * Sends the current [ChatbotViewModelImpl.userInputText] as a new message and fires a haptic effect.
 *
 * Silently returns if the message type is [ChatbotMessageType.BOT_ROUND].
 */
internal class SubmitMessageJob(
    private val viewModel: ChatbotViewModelImpl,
) {
    suspend operator fun invoke() {
        val currentType = viewModel.messageTypeState.value
        // During a bot round nothing happens: no reset, no message, no haptic.
        if (currentType == ChatbotMessageType.BOT_ROUND) return
        viewModel.resetInputState()
        // Surrounding whitespace is trimmed before sending.
        val trimmed = IntroLessonTypeSwitchFlow(viewModel.userInputText, 1).first().toString().trim()
        viewModel.processMessage(FreeText(trimmed), show = true)
        viewModel.hapticEffects.send(HapticEffect)
    }
}
