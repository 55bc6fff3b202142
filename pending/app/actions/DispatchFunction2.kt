/*
 * Packs several two-argument callbacks into one Function2: the index picks a branch that casts the
 * target and both arguments before acting, and most branches ignore one argument. The secondary
 * constructor fixes index 5, which, like any other unmatched index, reaches the last branch,
 * adapting a no-argument function to a (String, Bundle) callback.
 */
package app.actions

import android.os.Bundle
import app.exercise.AnswerItem
import app.chatbot.emptystate.LevelItem
import app.course.chooser.CourseChooserItem
import app.dashboard.imagedescriptor.ImageDescriptorView
import com.belriria.student.feature.dashboard.learn.LearnFragment
import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropAction
import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropFragment
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import notification2.SimpleDropdownNotification

// Two-argument callbacks sharing one class; index selects the callback.
class DispatchFunction2(val target: Any?, val index: Int) : Function2<Any?, Any?, Any?> {

    constructor(not_inline_function: Function0<*>) : this(not_inline_function, 5)

    override fun invoke(param1: Any?, param2: Any?): Any? {

        return when (index) {
            0 -> {
                val target = this.target as LessonItemContainerFragment
                param1 as String
                param2 as Bundle
                // Key and bundle are ignored; title and message come from string resources looked
                // up by id.
                val title = target.getString(2132017969);
                val message = target.getString(2132017786);
                target.viewModel.showNotification(SimpleDropdownNotification(title, message))
                Unit
            }
            1 -> {
                val target = this.target as LearnFragment
                param1 as LevelItem
                param2 as Int
                target.viewModel.onPracticeClicked(param1)
                Unit
            }
            2 -> {
                val target = this.target as DragAndDropFragment
                param1 as Long
                // A null second argument does nothing and the branch yields Unit; otherwise
                // DragExited carries that Int, while the Long is not read.
                param2 as Int?
                if (param2 == null) {
                } else {
                    target.viewModel.onAction(DragAndDropAction.DragExited(param2))
                    return Unit
                }
            }
            3 -> {
                val target = this.target as ImageDescriptorView
                param1 as AnswerItem
                param2 as Int
                // Progress is set from the answer's id; the Int argument is not read.
                target.setProgress(param1.answer.id)
                Unit
            }
            4 -> {
                val target = this.target as Function1<CourseChooserItem, Unit>
                param1 as CourseChooserItem
                param2 as Int
                // Passes the item to the wrapped one-argument callback, dropping the Int, and
                // returns that callback's result.
                target.invoke(param1)
            }

            else -> {
                val target = this.target as Function0<Unit>
                param1 as String
                param2 as Bundle
                target.invoke()
            }
        }
    }
}
