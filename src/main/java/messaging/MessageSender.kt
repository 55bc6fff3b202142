package messaging

import app.chatbot.ChatMessage
import app.chatbot.ChatbotAnswer
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import kotlinx.coroutines.flow.Flow

/** Sends the learner's messages to a chatbot and gives its answers. */
interface MessageSender {

    /** The answer to [message], the [messageIndex]th message of the conversation [sessionId]. */
    fun send(message: ChatMessage, messageIndex: Int, sessionId: String): Flow<ChatbotAnswer>

    /** Creates the sender of a chatbot. */
    interface Factory {
        fun create(chatbot: Chatbot): MessageSender
    }
}
