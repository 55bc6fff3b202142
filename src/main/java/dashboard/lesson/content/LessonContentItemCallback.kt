/*
 * Tells DiffUtil how to match lesson content list entries, so the adapter can tell kept or edited
 * rows from new ones.
 */
package dashboard.lesson.content

import androidx.recyclerview.widget.DiffUtil

class LessonContentItemCallback : DiffUtil.ItemCallback<LessonContentItem>() {
    override fun areContentsTheSame(oldItem: LessonContentItem, newItem: LessonContentItem): Boolean = (oldItem == newItem)

    /**
     * Entries of different subtypes, or of any other subtype, never match, even with equal ids.
     */
    override fun areItemsTheSame(oldItem: LessonContentItem, newItem: LessonContentItem): Boolean = when {
        oldItem is LessonContentItem.LessonTableItem && newItem is LessonContentItem.LessonTableItem -> oldItem.id == newItem.id
        oldItem is LessonContentItem.ExerciseItem && newItem is LessonContentItem.ExerciseItem -> oldItem.id == newItem.id
        oldItem is LessonContentItem.HeaderItem && newItem is LessonContentItem.HeaderItem -> oldItem.id == newItem.id
        else -> false
    }
}
