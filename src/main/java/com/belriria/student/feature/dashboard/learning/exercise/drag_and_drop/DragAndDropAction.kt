/*
 * Sealed set of events that the drag listener and the fragment's click handlers send to
 * onDragAndDropEvent.
 */
package com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop

/** Events passed from the drag and drop views to the dispatcher. */
sealed class DragAndDropAction {
    /**
     * The position values come from the tags of the item views involved.
     */
    class DragStarted(val sourcePosition: Int): DragAndDropAction()
    class DragExited(val sourcePosition: Int): DragAndDropAction()
    class ItemMoved(val fromIndex: Int, val toIndex: Int): DragAndDropAction()
    /**
     * The data objects carry no payload and act on the current placeholder state.
     */
    data object MakeTargetPlaceholderVisible: DragAndDropAction()
    class ItemReordered(val fromIndex: Int, val toIndex: Int): DragAndDropAction()
    class DropTargetSet(val targetPosition: Int): DragAndDropAction()
    data object RemovePlaceholderFromTargetList: DragAndDropAction()
    class ItemSelectionChanged(val position: Int, val isSelected: Boolean): DragAndDropAction()
}
