/*
 * Suspends while routing each view model action through an ActionCollector bound to this fragment.
 */
package app.conversation.speed

import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_speed.ConversationSpeedFragment

suspend fun ConversationSpeedFragment.subscribeActionsCoroutine() {
    viewModel.actions.collect(ActionCollector(this))
}
