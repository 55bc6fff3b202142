/*
 * Picks the answer builder for a chatbot by its runtime type. A StandardChatbot gets a
 * StandardChatbotAnswerFactory and an AiChatbot gets an AiChatbotAnswer, each with the user
 * repository, the resource provider and the repository for that kind of chatbot.
 */
package app.chatbot.answers

import app.user.repository.UserRepository
import com.belriria.student.feature.dashboard.learning.chatbot.AiChatbot
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.feature.dashboard.learning.chatbot.StandardChatbot
import app.chatbot.repository.AiChatbotRepository
import app.chatbot.repository.StandardChatbotRepository
import resources.ResourceProvider

class DefaultChatbotAnswerFactory(
    private val userRepository: UserRepository,
    private val resourceProvider: ResourceProvider,
    private val standardChatbotRepository: StandardChatbotRepository,
    private val aiChatbotRepository: AiChatbotRepository,
) : ChatbotState.ChatbotAnswerFactory {
    /**
     * This when is an expression with no else branch, so it must cover every Chatbot subtype; a
     * new subtype stops this line compiling until it gets a branch.
     */
    override fun create(chatbot: Chatbot) = when (chatbot) {
        is StandardChatbot -> StandardChatbotAnswerFactory(
            userRepository,
            standardChatbotRepository,
            chatbot,
            resourceProvider
        )
        is AiChatbot -> AiChatbotAnswer(userRepository, aiChatbotRepository, chatbot, resourceProvider)
    }
}
