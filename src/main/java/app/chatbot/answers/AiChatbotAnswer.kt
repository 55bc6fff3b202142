/*
 * Turns the AI chatbot server's reply into a ChatbotAnswer. It defines no local command answers,
 * so the base send always asks the repository. buildAnswer then maps the reply: the HTML is split
 * into one message per paragraph, and progress, trimmed help texts, any earned star and the
 * correction label are carried over.
 */
package app.chatbot.answers

import app.chatbot.ChatButtonAction
import app.chatbot.ChatHelpItem
import app.chatbot.ChatbotAnswer
import app.chatbot.ChatbotMessageType
import app.chatbot.ReachedStar
import app.chatbot.repository.AiChatbotRepository
import app.dto.AiChatbotAnswerDto
import app.user.repository.UserRepository
import com.belriria.student.feature.dashboard.learning.chatbot.AiChatbot
import com.belriria.student.model.user.User
import resources.ResourceProvider

/** The answers of an AI chatbot: the server's, and the outro once the conversation's progress is full. */
class AiChatbotAnswer(
    userRepository: UserRepository,
    chatbotRepository: AiChatbotRepository,
    chatbot: AiChatbot,
    resourceProvider: ResourceProvider,
) : AbstractChatbotAnswer(userRepository, chatbotRepository, chatbot, resourceProvider) {

    /**
     * Being empty, this map makes every message go to the server.
     */
    override val chatbotAnswerFactoryByChatControlAction: Map<ChatButtonAction, (User, Int, AiChatbot) -> ChatbotAnswer> = emptyMap()

    override fun buildAnswer(model: app.dto.ChatbotAnswer): ChatbotAnswer {
        // The cast expects the repository's reply to be an AiChatbotAnswerDto; any other type
        // throws ClassCastException.
        val answerDto = model as AiChatbotAnswerDto
        return ChatbotAnswer(
            answerDto.messagesAsHtml.createMessages(chatbot),
            answerDto.progress,
            answerDto.helpTexts.map { ChatHelpItem(it.text.trim(), it.sendable) },
            emptyList(),
            answerDto.earnedStar?.let { ReachedStar(it.star, it.title, it.description) },
            ChatbotMessageType.BOT_ROUND,
            answerDto.hasCorrectionLabel,
        )
    }
}
