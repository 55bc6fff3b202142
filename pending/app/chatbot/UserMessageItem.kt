package app.chatbot

data class UserMessageItem(
    val text: String,
    override val id: String,
    val shouldRestart: Boolean = false,
    val messageFeedback: MessageFeedback? = null
) : ChatItem(id = id, type = 2, isBot = false)
