/*
 * Turns each list of lesson content items into inflated views inside the fragment's container, one
 * view per header, table or exercise item.
 */
package app.actions

import android.view.LayoutInflater
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import dashboard.lesson.content.LessonContentItem

// Rebuilds the mini grammar rows from the latest item list.
class MiniGrammarItemsCoroutine(val fragment: LessonItemContainerFragment) : suspend (List<LessonContentItem>?) -> Unit {
    override suspend fun invoke(value: List<LessonContentItem>?) {
        // Old rows are removed first so each new list replaces the rows instead of appending to
        // them; a null list leaves the container empty.
        fragment.binding.container.removeAllViews()
        value.orEmpty().forEach { item ->
            val layoutInflater = LayoutInflater.from(fragment.binding.container.context)
            // Items of any other subtype add no view and are skipped.
            val bindingView = when (item) {
                is LessonContentItem.HeaderItem -> {
                    fragment.inflateTopItem(layoutInflater, item).root
                }
                is LessonContentItem.LessonTableItem -> {
                    fragment.inflateMiddleItem(layoutInflater, item).root
                }
                is LessonContentItem.ExerciseItem -> {
                    fragment.inflateLabelItem(layoutInflater, item).root
                }
                else -> return@forEach
            }
            val view = bindingView
            fragment.binding.container.addView(view)
            view.requestLayout()
        }
        // After each added row has asked for layout, the container itself is laid out again once.
        fragment.binding.container.requestLayout()
    }

}
