/*
 * Sends each keyboard state emitted by the keyboard manager to the view model's showError, then
 * gives the message input focus when the state is OPEN and clears its focus when it is CLOSED.
 */
package app.chatbot

import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import keyboard.KeyboardState

internal suspend fun ChatbotFragment.subscribeToKeyboardState() {
    keyboardManager.state
        .collect { keyboardState ->
            viewModel.showError(keyboardState)

            when (keyboardState) {
                KeyboardState.OPEN -> binding.inputLayout.messageInput.requestFocus()
                KeyboardState.CLOSED -> binding.inputLayout.messageInput.clearFocus()
            }
        }
}
