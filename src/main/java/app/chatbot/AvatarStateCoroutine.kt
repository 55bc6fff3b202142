/*
 * Calls the sticky avatar scroll listener's update each time the view model's avatar-state flow
 * emits true.
 */
package app.chatbot

import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import kotlinx.coroutines.flow.filter

internal suspend fun ChatbotFragment.subscribeToAvatarState() {
    viewModel.avatarStateChanges()
        .filter { it }
        .collect { stickyChatbotAvatarScrollListener.update() }
}
