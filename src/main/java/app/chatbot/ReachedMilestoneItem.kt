/*
 * A chat item for a reached milestone that passes its id, 4 and false to ChatItem.
 */
package app.chatbot

data class ReachedMilestoneItem(
    val milestoneCount: Int,
    val title: String,
    val description: String?,
    val shouldAnimate: Boolean,
    override val id: String,
) : ChatItem(id, 4, false)
