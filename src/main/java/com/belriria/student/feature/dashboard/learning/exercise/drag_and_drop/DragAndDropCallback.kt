/*
 * Turns RecyclerView drag gestures into item-reorder events for the dispatcher, with swiping left
 * off.
 */
package com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import draganddrop.DragAndDropDispatcher

/**
 * Dragging is allowed up, down, start and end; the swipe flags of zero enable no swipe direction.
 */
class DragAndDropCallback(
    dragAndDropDispatcher: DragAndDropDispatcher,
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0) {
    private val dragAndDropDispatcher: DragAndDropDispatcher = dragAndDropDispatcher

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // Lift the dragged item above its neighbours while it moves.
        viewHolder.itemView.translationZ = 1.0f

        // Both positions are relative to each holder's own bound adapter; dragging row 2 over row
        // 3 sends ItemReordered(2, 3).
        val initialPosition = viewHolder.bindingAdapterPosition
        val finalPosition = target.bindingAdapterPosition
        dragAndDropDispatcher.onDragAndDropEvent(DragAndDropAction.ItemReordered(initialPosition, finalPosition))
        // Returning true tells ItemTouchHelper that the move was accepted.
        return true
    }

    /**
     * Nothing to do here, because no swipe direction is enabled.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
}
