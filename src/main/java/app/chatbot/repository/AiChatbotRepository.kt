package app.chatbot.repository

import api.ChatbotApi
import api.request.AiChatbotMessageRequest
import app.chatbot.answers.AbstractChatbotAnswer
import app.dto.ChatbotAnswer
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot

/** The AI chatbot answers in the session of the opened lesson. */
class AiChatbotRepository(private val api: ChatbotApi) : AbstractChatbotAnswer.ChatbotRepository {

    override suspend fun sendMessage(chatbot: Chatbot, message: String, sessionId: String): ChatbotAnswer =
        api.requestSpeech(AiChatbotMessageRequest(message, sessionId))
}
