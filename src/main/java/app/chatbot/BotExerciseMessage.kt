/*
 * Chat item for a bot exercise: a title, optional avatar and optional answer options, using the
 * exercise view type.
 */
package app.chatbot

data class BotExerciseMessage(
    val title: String,
    val avatarImageUri: String?,
    override val id: String,
    val options: List<BotExerciseOption>?
) : ChatItem(id, TYPE_BOT_EXERCISE_MESSAGE) {
    /**
     * Declared in the body, so the generated equals ignores it; it is always true, while the base
     * showFixedAvatar keeps its false default.
     */
    val showAvatar = true

    // Fields are hashed and printed in the order title, options, avatarImageUri, showAvatar, id.
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (options?.hashCode() ?: 0)
        result = 31 * result + (avatarImageUri?.hashCode() ?: 0)
        result = 31 * result + showAvatar.hashCode()
        return 31 * result + id.hashCode()
    }

    override fun toString(): String =
        "BotExerciseMessage(title=$title, options=$options, avatarImageUri=$avatarImageUri, showAvatar=$showAvatar, id=$id)"
}
