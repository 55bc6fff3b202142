package app.chatbot.answers

import app.chatbot.ChatButtonAction
import app.chatbot.ChatMessage
import app.chatbot.ChatbotAnswer
import app.chatbot.ChatbotMessage
import app.chatbot.ChatbotMessageType
import app.chatbot.TutorialCommand
import app.user.repository.UserRepository
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import messaging.MessageSender

/**
 * The answers of one chatbot: a command the app answers itself (tutorial, outro) is answered from
 * [chatbotAnswerFactoryByChatControlAction], any other message by the chatbot's server through [chatbotRepository].
 */
abstract class AbstractChatbotAnswer(
    private val userRepository: UserRepository,
    private val chatbotRepository: ChatbotRepository,
    val chatbot: Chatbot,
    val resourceProvider: resources.ResourceProvider,
) : MessageSender {

    /** The server that answers the chatbot's messages. */
    interface ChatbotRepository {
        suspend fun sendMessage(chatbot: Chatbot, message: String, sessionId: String): app.dto.ChatbotAnswer
    }

    private var currentProgress = 0

    abstract val chatbotAnswerFactoryByChatControlAction: Map<ChatButtonAction, (User, Int, Nothing) -> ChatbotAnswer>

    abstract fun buildAnswer(model: app.dto.ChatbotAnswer): ChatbotAnswer

    open fun getLocalizedText(id: Int): String = resourceProvider.getString(id)

    /** The progress of the conversation, as the last answer gave it. */
    fun getCurrentProgress(): Int = currentProgress

    fun resetProgress() {
        currentProgress = 0
    }

    @Suppress("UNCHECKED_CAST")
    override fun send(message: ChatMessage, messageIndex: Int, sessionId: String): Flow<ChatbotAnswer> = flow {
        val user = userRepository.getUser()
        val local = message.action?.let { chatbotAnswerFactoryByChatControlAction[it] } as ((User, Int, Chatbot) -> ChatbotAnswer)?
        val answer = local?.invoke(user, currentProgress, chatbot)
            ?: buildAnswer(chatbotRepository.sendMessage(chatbot, message.getMessageText().orEmpty(), sessionId))
        currentProgress = answer.progress
        emit(answer)
    }

    /** A help button that sends [action], labelled with the string [textId]. */
    fun createHelpAction(textId: Int, action: ChatButtonAction): ChatMessage =
        TutorialCommand(getLocalizedText(textId), action, shouldRestart = false)

    /** The app's own answer of the strings [messageIds]. */
    fun createAnswer(messageIds: List<Int>, user: User, progress: Int, currentProgress: Int, outroMessageType: ChatbotMessageType): ChatbotAnswer =
        createAnswer(messageIds, user, emptyList(), maxOf(progress, currentProgress), outroMessageType = outroMessageType)

    /** The app's own answer of the strings [messageIds] and the texts [messages], with the help [helpTexts]. */
    fun createAnswer(
        messageIds: List<Int>,
        user: User,
        helpTexts: List<ChatMessage>,
        progress: Int,
        messages: List<String> = emptyList(),
        outroMessageType: ChatbotMessageType,
    ): ChatbotAnswer = ChatbotAnswer(
        (messageIds.map(::getLocalizedText) + messages).flatMap { it.createMessages(chatbot) },
        progress, helpTexts, emptyList(), null, outroMessageType
    )

    /** The paragraphs of an HTML text, one message each. */
    fun String.createMessages(chatbot: Chatbot): List<ChatbotMessage> {
        val paragraphs = Regex("<p>(.*?)</p>", RegexOption.DOT_MATCHES_ALL).findAll(this).map { it.groupValues[1] }.toList()
        return paragraphs.ifEmpty { listOf(this) }.filter { it.isNotBlank() }.map {
            ChatbotMessage(it, null, MESSAGE_DELAY_MS, chatbot.partnerImageUri, chatbot.targetLanguage, false, ChatbotMessageType.BOT_ROUND)
        }
    }

    companion object {
        private const val MESSAGE_DELAY_MS = 600L
    }
}
