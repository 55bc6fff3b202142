/*
 * Adapts the factory's goals answer to the three-argument form that the local command map expects.
 */
package app.chatbot.answers

import app.chatbot.ChatbotAnswer
import com.belriria.student.feature.dashboard.learning.chatbot.StandardChatbot
import com.belriria.student.model.user.User

/** The tutorial of the conversation's goals. */
internal class GoalsTutorialAnswer(private val owner: StandardChatbotAnswerFactory) :
    Function3<User, Int, StandardChatbot, ChatbotAnswer> {

    /**
     * The progress argument is ignored; the answer depends only on the user and the chatbot.
     */
    override fun invoke(user: User, currentProgress: Int, chatbot: StandardChatbot) =
        StandardChatbotAnswerFactory.createGoalsAnswer(owner, user, chatbot)
}
