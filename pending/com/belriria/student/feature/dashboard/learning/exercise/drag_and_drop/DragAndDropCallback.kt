package com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.r_2
import dispatchers.DragAndDropDispatcher
import dispatchers.DragAndDropDispatcherImpl

class DragAndDropCallback(
    dragAndDropDispatcher: DragAndDropDispatcherImpl,
) : r_2.g_2() {
    private val dragAndDropDispatcher: DragAndDropDispatcher = dragAndDropDispatcher

    override fun g(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ) {
        // Lift the dragged item above its neighbours while it moves.
        viewHolder.itemView.translationZ = 1.0f

        val initialPosition = viewHolder.b()
        val finalPosition = target.b()
        dragAndDropDispatcher.dispatch(DragAndDropAction.ItemReordered(initialPosition, finalPosition))
    }
}
