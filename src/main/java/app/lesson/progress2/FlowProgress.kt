/*
 * Pairs a current progress count with its maximum; nothing here keeps current within the maximum.
 */
package app.lesson.progress2

data class FlowProgress(
    val currentProgress: Int,
    val maxProgress: Int
)
