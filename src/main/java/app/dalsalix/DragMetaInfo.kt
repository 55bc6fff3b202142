/*
 * Height state for dragging. resolveHeight falls back to defaultHeight when the container height
 * equals maxHeight, and all three heights default to zero.
 */
package app.dalsalix

data class DragMetaInfo(
    val maxHeight: Int = 0,
    val answerContainerHeight: Int = 0,
    val defaultHeight: Int = 0,
) {
    val isAtMaxHeight: Boolean get() = answerContainerHeight == maxHeight
    fun resolveHeight(): Int = if (isAtMaxHeight) defaultHeight else answerContainerHeight
}
