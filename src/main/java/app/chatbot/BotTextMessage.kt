/*
 * Bot text chat item with avatar, audio and translate flags; its Labeled label is the message
 * text.
 */
package app.chatbot

data class BotTextMessage(
    val text: String,
    val avatarImageUri: String?,
    val showAvatar: Boolean,
    val showAudioIcon: Boolean,
    val showTranslateIcon: Boolean,
    override val id: String
) : ChatItem(id, TYPE_BOT_TEXT_MESSAGE, showFixedAvatar = !showAvatar), Labeled {
    override val label: String
        get() = text
}
