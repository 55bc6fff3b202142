package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.FlowCollector
import permission.ChatbotTip
import speech.engine.RecordParams

/**
 * Receives the current language code and acts on the permission result:
 * - [ChatbotTip.GRANTED] → sends [RecordParams] to start recording with a 600 limit
 * - [ChatbotTip.DENIED] → sends [ChatbotAction.ShowMicrophonePermissionDialog]
 */
internal class MicrophonePermissionCollector(
    private val onPermissionResults: ChatbotTip,
    private val viewModel: ChatbotViewModelImpl,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Any result other than GRANTED or DENIED does nothing.
        when (onPermissionResults) {
            ChatbotTip.GRANTED -> {
                // The input is reset before recording starts.
                viewModel.resetInputState()
                viewModel.speechEvents.send(
                    RecordParams(
                        languageCode = value,
                        characterLimit = 600,
                    ),
                )
            }

            ChatbotTip.DENIED -> {
                viewModel.actionEvents.send(ChatbotAction.ShowMicrophonePermissionDialog)
            }

            else -> Unit
        }
    }
}
