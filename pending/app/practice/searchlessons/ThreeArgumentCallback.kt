package app.practice.searchlessons

import androidx.recyclerview.widget.RecyclerView
import answers.AbstractChatbotAnswerFactory
import app.chatbot.answers.StandardChatbotAnswerFactory
import callbacks.ThreeArgumentFunction
import app.chatbot.ChatbotMessageType
import com.belriria.student.R
import com.belriria.student.feature.dashboard.practice.search_lessons.SearchLessonsFragment
import com.belriria.student.model.user.User

/**
 * Three-argument callback shared by the lesson list scroll handler and the chatbot outro answer;
 * [kind] selects which case runs on [target].
 */
class ThreeArgumentCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ThreeArgumentFunction {
    /**
     * third is never read. The types of first and second depend on kind, and a wrong type throws
     * ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        return when (kind) {
            0 -> {
                val fragment = target as SearchLessonsFragment
                val recyclerView = first as RecyclerView
                // at the bottom once the list can no longer scroll down
                fragment.viewModel.setAtBottom(!recyclerView.canScrollVertically(1))
                // The scroll case returns Unit, while the other case returns the created message.
                Unit
            }
            else -> {
                val factory: AbstractChatbotAnswerFactory = target as StandardChatbotAnswerFactory
                val user = first as User
                // second must be a non-null Int, or the cast throws.
                val index = second as Int
                factory.createMessage(
                    listOf(R.string.chatbot_outro),
                    user,
                    factory.key(),
                    index,
                    type = ChatbotMessageType.OUTRO
                )
            }
        }
    }
}
