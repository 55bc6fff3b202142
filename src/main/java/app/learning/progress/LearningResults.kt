/*
 * Gathers learner statistics: stars, perfectly solved lessons, current and longest streaks, and
 * in-app time split into hours and minutes.
 */
package app.learning.progress

data class LearningResults(
    val collectedStars: Int,
    val perfectlySolvedLessons: Int,
    val currentStreak: Int,
    val longestStreak: Int,
    val hoursSpentInApp: Int,
    val minutesSpentInApp: Int,
)
