/*
 * Turns platform drag events on the recycler into DragAndDropAction events for the dispatcher. The
 * source position comes from the tag of the dragged view passed as local state. The target
 * position comes from the tag of the child under the drag point. Returning true for every event
 * keeps the view registered for the rest of the drag. A drop counts as successful on
 * ACTION_DRAG_ENDED when the event result is true.
 */
package com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop

import android.view.DragEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import draganddrop.DragAndDropDispatcher
import draganddrop.DragAndDropViewModel

class DragAndDropListener(
    private val recyclerView: RecyclerView,
    dragAndDropDispatcher: DragAndDropViewModel,
) : View.OnDragListener {

    /**
     * Stored under the dispatcher type, since onDragAndDropEvent is the only call made.
     */
    private val dragAndDropDispatcher: DragAndDropDispatcher = dragAndDropDispatcher

    companion object {

        /**
         * Expects the local state to be the dragged view or null, and its tag to hold an Int
         * position; otherwise it returns null.
         */
        fun getDragSourcePosition(event: DragEvent): Int? {
            val sourceView = event.localState as View?
            return sourceView?.tag as? Int
        }
    }

    override fun onDrag(targetView: View?, event: DragEvent): Boolean {
        when (event.action) {

            // When a drag begins, the source item is marked as selected.
            DragEvent.ACTION_DRAG_STARTED -> {
                getDragSourcePosition(event)?.let {
                    dragAndDropDispatcher.onDragAndDropEvent(DragAndDropAction.ItemSelectionChanged(position = it, isSelected = true))
                }
            }

            // Entering the recycler sends DragStarted with the source position.
            DragEvent.ACTION_DRAG_ENTERED -> {
                getDragSourcePosition(event)?.let {
                    dragAndDropDispatcher.onDragAndDropEvent(DragAndDropAction.DragStarted(sourcePosition = it))
                }
            }

            DragEvent.ACTION_DRAG_LOCATION -> {
                // Sends nothing when no child is under the point or its tag is not an Int.
                // Example: dragging the item tagged 2 over the one tagged 5 sends ItemMoved(2, 5)
                // on each location event.
                val targetPosition = recyclerView.findChildViewUnder(event.x, event.y)?.tag as? Int
                if (targetPosition != null) {
                    getDragSourcePosition(event)?.let {
                        dragAndDropDispatcher.onDragAndDropEvent(DragAndDropAction.ItemMoved(fromIndex = it, toIndex = targetPosition))
                    }
                }
            }

            DragEvent.ACTION_DRAG_EXITED -> {
                // Leaving the recycler removes the placeholder from the target list.
                dragAndDropDispatcher.onDragAndDropEvent(DragAndDropAction.RemovePlaceholderFromTargetList)
            }

            // The drop itself is ignored; its outcome is read on ACTION_DRAG_ENDED through
            // event.result.
            DragEvent.ACTION_DROP -> Unit

            DragEvent.ACTION_DRAG_ENDED -> {
                getDragSourcePosition(event)?.let {
                    // The result is true when the drop target accepted the drop. Then the
                    // placeholder is shown; otherwise the source item is deselected.
                    if (event.result) {
                        dragAndDropDispatcher.onDragAndDropEvent(DragAndDropAction.MakeTargetPlaceholderVisible)
                    } else {
                        dragAndDropDispatcher.onDragAndDropEvent(DragAndDropAction.ItemSelectionChanged(position = it, isSelected = false))
                    }
                }
            }
        }

        // Returning true on ACTION_DRAG_STARTED is what makes the platform keep sending this
        // drag's later events.
        return true
    }
}
