/*
 * Waits two seconds, reads the chat items once, and offers a Close action with the integer
 * progression and reached goals when the first item is a Placeholder.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

class EnsureConversationClosedAction(private val viewModel: ChatbotViewModelImpl) {

    suspend fun execute() {
        delay(2000)
        val chatItems = viewModel.chatItemsFlow.first()

        // A null or empty list offers nothing.
        if (chatItems?.firstOrNull() is ChatItem.Placeholder) {
            viewModel.actions.offer(
                ChatbotAction.Close(
                    progression = viewModel.progressionFlow.value.toInt(),
                    reachedGoals = viewModel.reachedGoalsFlow.value
                )
            )
        }
    }
}
