/*
 * Chat item summarizing a situation's character name, role, avatar and optional text.
 */
package app.chatbot

data class SituationSummaryItem(
    val avatarImageUri: String?,
    val name: String,
    val role: String,
    val summaryText: String?,
    override val id: String
) : ChatItem(id, TYPE_SITUATION_SUMMARY)
