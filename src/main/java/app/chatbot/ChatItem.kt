/*
 * Sealed base for chat list rows, pairing an id with a view type constant and a fixed-avatar flag.
 */
package app.chatbot

sealed class ChatItem(
    open val id: String,
    val itemViewType: Int,
    val showFixedAvatar: Boolean = false
) {
    companion object {
        const val TYPE_BOT_TEXT_MESSAGE = 0
        const val TYPE_BOT_IMAGE_MESSAGE = 1
        const val TYPE_SITUATION_SUMMARY = 5
        const val TYPE_BOT_EXERCISE_MESSAGE = 6
    }
}
