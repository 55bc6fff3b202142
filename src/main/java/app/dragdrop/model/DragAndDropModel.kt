/*
 * Declares a drag-and-drop exercise as two observable lists, source answers and target items, plus
 * calls that select source entries, add, move, restyle or remove target items, and manage
 * placeholder entries.
 */
package app.dragdrop.model

import app.quiz.DragAndDropItem
import app.quiz.ItemState
import app.quiz.PotentialAnswer
import kotlinx.coroutines.flow.StateFlow

/**
 * Model holding the source and target lists of a drag-and-drop exercise.
 */
interface DragAndDropModel {
    val sourceList: StateFlow<List<PotentialAnswer>>
    val targetList: StateFlow<List<DragAndDropItem>>

    fun selectSourceItem(index: Int)
    fun setSelected(index: Int, selected: Boolean)
    fun setAllTargetStates(state: ItemState)
    fun removeTargetItem(index: Int)
    fun addPlaceholder(sourceIndex: Int)
    fun removePlaceholders()
    fun clearPlaceholders()
    fun changePlaceholderPositionInTargetList(itemIndex: Int, position: Int)
    fun moveTargetItem(fromIndex: Int, toIndex: Int)
}
