package app.chatbot

import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import keyboard.KeyboardState

internal suspend fun ChatbotFragment.subscribeToKeyboardState() {
    keyboardManager.state
        .collect { keyboardState ->
            viewModel.onKeyboardStateChanged(keyboardState)

            when (keyboardState) {
                KeyboardState.OPEN -> currentBinding.inputLayout.messageInput.requestFocus()
                KeyboardState.CLOSED -> currentBinding.inputLayout.messageInput.clearFocus()
            }
        }
}
