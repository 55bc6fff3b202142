/*
 * Builds the chatbot's closing answer: a single outro string marked with the OUTRO message type,
 * made through the owning answer's createAnswer.
 */
package app.practice.searchlessons

import app.chatbot.ChatbotAnswer
import app.chatbot.ChatbotMessageType
import app.chatbot.answers.AbstractChatbotAnswer
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.chatbot.StandardChatbot
import com.belriria.student.model.user.User

/** The outro once the goals of the conversation are reached. */
internal class GoalsReachedAnswer(private val owner: AbstractChatbotAnswer) :
    Function3<User, Int, StandardChatbot, ChatbotAnswer> {

    /**
     * Both progress values are passed on: first the owner's current progress, then the caller's.
     * The chatbot argument is not used.
     */
    override fun invoke(user: User, currentProgress: Int, chatbot: StandardChatbot) =
        owner.createAnswer(listOf(R.string.chatbot_outro), user, owner.getCurrentProgress(), currentProgress, outroMessageType = ChatbotMessageType.OUTRO)
}
