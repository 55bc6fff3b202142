/*
 * Tells RecyclerView's DiffUtil how to match level content rows. Two items are the same row when
 * both their id and runtime class match. Their contents are the same when their equality holds.
 */
package app.chatbot.emptystate

import androidx.recyclerview.widget.DiffUtil

object LevelItemDiffCallback : DiffUtil.ItemCallback<LevelItem>() {
    override fun areContentsTheSame(oldItem: LevelItem, newItem: LevelItem): Boolean {
        // Differing classes never have the same contents, so the branches below only ever see
        // pairs of one subtype.
        if (oldItem.javaClass != newItem.javaClass) return false
        return when {
            oldItem is LevelItem.HeaderItem && newItem is LevelItem.HeaderItem -> oldItem == newItem
            oldItem is LevelItem.LessonGroupItem && newItem is LevelItem.LessonGroupItem -> oldItem == newItem
            oldItem is LevelItem.LevelContentLessonItem && newItem is LevelItem.LevelContentLessonItem -> oldItem == newItem
            (oldItem is LevelItem.NextLevelItem && newItem is LevelItem.NextLevelItem) -> oldItem == newItem
            oldItem is LevelItem.LevelDropdownItem && newItem is LevelItem.LevelDropdownItem -> oldItem == newItem
            oldItem is LevelItem.ConversationGroupItem && newItem is LevelItem.ConversationGroupItem -> oldItem == newItem
            oldItem is LevelItem.EmptyItem && newItem is LevelItem.EmptyItem -> oldItem == newItem
            (oldItem is LevelItem.LoadPageItem && newItem is LevelItem.LoadPageItem) -> true
            else -> {
                // Reached only for a subtype without a branch above.
                throw IllegalStateException("Please add new item types as well!")
            }
        }
    }

    override fun areItemsTheSame(oldItem: LevelItem, newItem: LevelItem): Boolean {
        // The class check keeps items of different kinds apart. For example, a LessonGroupItem and
        // a LevelContentLessonItem that both have id 5 are different rows.
        return oldItem.id == newItem.id && oldItem.javaClass == newItem.javaClass
    }
}
