/*
 * Posts the user's message, together with the chatbot's partner and the session id, to the
 * endpoint URL the chatbot carries.
 */
package app.chatbot.repository

import api.DynamicUrlApi
import api.request.ChatbotMessageRequest
import app.chatbot.answers.AbstractChatbotAnswer
import app.dto.ChatbotAnswer
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.feature.dashboard.learning.chatbot.StandardChatbot

/** A scripted chatbot answers at its own endpoint, as its partner. */
class StandardChatbotRepository(private val api: DynamicUrlApi) : AbstractChatbotAnswer.ChatbotRepository {

    override suspend fun sendMessage(chatbot: Chatbot, message: String, sessionId: String): ChatbotAnswer {
        // A chatbot of another kind throws ClassCastException here. After the cast, smart casting
        // lets partner and endpoint be read.
        chatbot as StandardChatbot
        return api.postToUrl(ChatbotMessageRequest(message = message, chatBotPartner = chatbot.partner, sessionId = sessionId), chatbot.endpoint)
    }
}
