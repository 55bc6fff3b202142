/*
 * Carries out each action emitted by the conversation speed view model on the fragment, by turning
 * it into a navigation step.
 */
package app.conversation.speed

import androidx.navigation.fragment.findNavController
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_speed.ConversationSpeedFragment
import kotlinx.coroutines.flow.FlowCollector

class ActionCollector(private val fragment: ConversationSpeedFragment) :
    FlowCollector<ConversationSpeedAction> {
    override suspend fun emit(value: ConversationSpeedAction) {
        when (value) {
            // Close pops this screen off the back stack.
            ConversationSpeedAction.Close -> fragment.findNavController().popBackStack()
        }
    }
}
