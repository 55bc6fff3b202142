/*
 * Shows the dragging tooltip above the drag handle and, once the suspending awaitAlignTop returns,
 * reports the tooltip as shown to the view model.
 */
package app.actions

import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import kotlinx.coroutines.CoroutineScope

class AwaitAlignTopCoroutine(val fragment: LessonItemContainerFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.draggingTooltip.awaitAlignTop(fragment.currentBinding.dragHandleView)
        fragment.viewModel.onDraggingTooltipShown()
    }
}
