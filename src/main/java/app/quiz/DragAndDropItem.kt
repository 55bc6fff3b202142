/*
 * Holds one drag-and-drop quiz entry: its id, text and state.
 */
package app.quiz

data class DragAndDropItem(
    val id: Long,
    val text: String,
    val state: ItemState
)
