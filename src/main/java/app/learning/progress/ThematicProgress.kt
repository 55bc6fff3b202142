/*
 * Holds maximum and collected star counts for one theme, identified by id.
 */
package app.learning.progress

data class ThematicProgress(
    val id: Long,
    val maxStarCount: Int,
    val collectedStarCount: Int,
)
