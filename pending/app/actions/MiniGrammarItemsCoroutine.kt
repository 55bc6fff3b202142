package app.actions

import android.view.LayoutInflater
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import dashboard.lesson.content.LessonContentItem

// Rebuilds the mini grammar rows from the latest item list.
class MiniGrammarItemsCoroutine(val fragment: LessonItemContainerFragment) : suspend (List<LessonContentItem>) -> Unit {
    override suspend fun invoke(value: List<LessonContentItem>) {
        fragment.currentBinding.miniGrammarLinearLayout.removeAllViews()
        value.forEach { item ->
            val layoutInflater = LayoutInflater.from(fragment.currentBinding.miniGrammarLinearLayout.context)
            val bindingView = when (item) {
                is LessonContentItem.HeaderItem -> {
                    fragment.inflateTopItem(layoutInflater, item)
                }
                is LessonContentItem.LessonTableItem -> {
                    fragment.inflateMiddleItem(layoutInflater, item)
                }
                is LessonContentItem.ExerciseItem -> {
                    fragment.inflateLabelItem(layoutInflater, item)
                }
            }
            val view = bindingView.root
            fragment.currentBinding.miniGrammarLinearLayout.addView(view)
            view.requestLayout()
        }
        fragment.currentBinding.miniGrammarLinearLayout.requestLayout()
    }

}
