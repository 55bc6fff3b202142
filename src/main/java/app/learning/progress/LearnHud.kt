/*
 * Carries star counts, the streak count and a level number with its display name.
 */
package app.learning.progress

data class LearnHud(
    val maxStarCount: Int,
    val collectedStarCount: Int,
    val currentStreakCount: Int,
    val level: Int,
    val levelDisplayName: String,
)
