/*
 * Keeps the target list as mutable state and derives the source list from it, together with the
 * chosen source index. A source answer counts as selected when it is at the chosen index or when
 * its id is in the target list, so sourceList follows every change to the targets.
 */
package app.dragdrop.model

import app.quiz.DragAndDropItem
import app.quiz.ItemState
import app.quiz.PotentialAnswer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DragAndDropModelImpl(
    scope: CoroutineScope,
    private val initialSourceList: List<PotentialAnswer>
) : DragAndDropModel {

    private val scope: CoroutineScope = scope

    private val _targetList = MutableStateFlow(emptyList<DragAndDropItem>())
    override val targetList = _targetList.asStateFlow()

    private val selectedIndex = MutableStateFlow<Int?>(null)

    override val sourceList: StateFlow<List<PotentialAnswer>> =
        combine(selectedIndex, targetList) { index, list ->
            val selectedIds = list.map { it.id }.toSet()
            // Example: with sources A, B, C, chosen index 0 and a target list holding C's id, A
            // and C come out selected and B does not. Entries whose flag already matches are
            // reused, not copied, and until combine first emits, the value is the initial list as
            // given.
            initialSourceList.mapIndexed { idx, item ->
                val isSelected = if (index == idx) true else selectedIds.contains(item.id)
                item.takeIf { it.isSelected == isSelected } ?: item.copy(isSelected = isSelected)
            }
        }.stateIn(scope, SharingStarted.Eagerly, initialSourceList)

    override fun setAllTargetStates(state: ItemState) {
        _targetList.update {
            it.map { item ->
                item.copy(state = state)
            }
        }
    }

    override fun clearPlaceholders() {
        _targetList.update {
            it.map { item ->
                item.takeIf { it.state != ItemState.PLACEHOLDER } ?: item.copy(state = ItemState.ITEM)
            }
        }
    }

    override fun changePlaceholderPositionInTargetList(itemIndex: Int, position: Int) {
        scope.launch {
            // Throws if itemIndex is outside the source list. The search uses the target list as
            // read when the coroutine runs, and nothing moves when the id is absent.
            val sourcePosition = initialSourceList[itemIndex]
            val itemIndex = targetList
                .first()
                .indexOfFirst { it.id == sourcePosition.id }
            if (itemIndex >= 0) {
                if (itemIndex != position) {
                    moveTargetItem(itemIndex, position)
                }
            }
        }


    }

    override fun setSelected(index: Int, selected: Boolean) {
        // Passing false clears any selection, whatever index is given.
        selectedIndex.value = if (selected) index else null
    }

    override fun removeTargetItem(index: Int) {
        _targetList.update { old ->
            old.getOrNull(index)?.let {
                // An out-of-range index leaves the list unchanged; minus removes the first entry
                // equal to the one found.
                old - it
            } ?: old
        }
        selectedIndex.value = null
    }

    override fun addPlaceholder(sourceIndex: Int) {
        val sourceItem = initialSourceList[sourceIndex]
        _targetList.update {
            // A source item whose id is already in the target list is not added twice; a new entry
            // goes to the front.
            if (it.any { itemState -> itemState.id == sourceItem.id })
                it
            else {
                listOf(
                    DragAndDropItem(
                        id = sourceItem.id,
                        text = sourceItem.text,
                        state = ItemState.PLACEHOLDER,
                    )
                ) + it
            }
        }
    }

    override fun moveTargetItem(fromIndex: Int, toIndex: Int) {
        _targetList.update { old ->
            val element = old[fromIndex]
            old.toMutableList()
                .apply {
                    removeAt(fromIndex)
                }
                .apply {
                    add(toIndex, element)
                }
                .toList()

        }
    }

    override fun removePlaceholders() {
        _targetList.update { old ->
            old.filter { it.state != ItemState.PLACEHOLDER }
        }
    }

    override fun selectSourceItem(index: Int) {
        setSelected(index, true)
        addPlaceholder(index)
        // Runs after addPlaceholder, so the newly added entry ends up as a regular item rather
        // than a placeholder.
        clearPlaceholders()
    }
}
