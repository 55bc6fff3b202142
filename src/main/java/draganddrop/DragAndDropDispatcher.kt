package draganddrop

import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropAction

/** Receives the events of the drag and drop views (drags, drops, reorders, clicks). */
interface DragAndDropDispatcher {
    fun onDragAndDropEvent(event: DragAndDropAction)
}
