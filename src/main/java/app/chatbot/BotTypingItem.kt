/*
 * Chat item of view type 3 carrying an optional avatar image URI.
 */
package app.chatbot

data class BotTypingItem(
    val avatarImageUri: String?,
    override val id: String
) : ChatItem(id = id, itemViewType = 3)
