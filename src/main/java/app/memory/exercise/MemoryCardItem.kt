/*
 * Pairs a memory item with its state and takes the item's id as its own.
 */
package app.memory.exercise

import app.model.LongIdentified

data class MemoryCardItem(
    val memoryItem: MemoryItem,
    val itemState: MemoryItemState
) : LongIdentified {
    override val id: Long = memoryItem.id
}
