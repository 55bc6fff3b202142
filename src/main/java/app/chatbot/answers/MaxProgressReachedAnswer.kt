/*
 * Builds the answer for the progress-limit case, which StandardChatbotAnswerFactory stores under
 * MAX_PROGRESS_REACHED in its action map.
 */
package app.chatbot.answers

import app.chatbot.ChatbotMessageType
import app.chatbot.ChatbotAnswer
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.chatbot.StandardChatbot
import com.belriria.student.model.user.User

internal class MaxProgressReachedAnswer(owner: StandardChatbotAnswerFactory) :
    Function3<User, Int, StandardChatbot, ChatbotAnswer> {
    private val owner = owner

    /**
     * This differs from GoalsAndProgressReachedAnswer only in its intro string id; both end with
     * an OUTRO message type.
     */
    override fun invoke(user: User, currentProgress: Int, chatbot: StandardChatbot) =
        owner.createAnswer(listOf(R.string.chatbot_progress_limit_reached),
               user, owner.getCurrentProgress(), currentProgress, outroMessageType = ChatbotMessageType.OUTRO)
}
