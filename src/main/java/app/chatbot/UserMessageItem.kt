/*
 * Chat item of view type 2; shouldRestart defaults to false and feedback defaults to null.
 */
package app.chatbot

data class UserMessageItem(
    val text: String,
    override val id: String,
    val shouldRestart: Boolean = false,
    val messageFeedback: MessageFeedback? = null
) : ChatItem(id = id, itemViewType = 2)
