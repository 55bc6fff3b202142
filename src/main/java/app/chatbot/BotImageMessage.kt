/*
 * Chat item for a bot image with optional image and avatar URIs, using the image view type.
 */
package app.chatbot

/**
 * showFixedAvatar is the inverse of showAvatar: showAvatar false gives showFixedAvatar true, and
 * the reverse.
 */
data class BotImageMessage(
    val imageUri: String?,
    val avatarImageUri: String?,
    override val id: String,
    val showAvatar: Boolean
) : ChatItem(id, TYPE_BOT_IMAGE_MESSAGE, showFixedAvatar = !showAvatar) {

    // Fields are hashed and printed in the order imageUri, avatarImageUri, showAvatar, id.
    override fun hashCode(): Int {
        var result = imageUri?.hashCode() ?: 0
        result = 31 * result + (avatarImageUri?.hashCode() ?: 0)
        result = 31 * result + showAvatar.hashCode()
        return 31 * result + id.hashCode()
    }

    override fun toString(): String =
        "BotImageMessage(imageUri=$imageUri, avatarImageUri=$avatarImageUri, showAvatar=$showAvatar, id=$id)"
}
