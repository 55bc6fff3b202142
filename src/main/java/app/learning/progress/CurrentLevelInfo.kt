/*
 * Wraps a single LevelInfo that describes the current level.
 */
package app.learning.progress

data class CurrentLevelInfo(
    val currentLevelInfo: LevelInfo,
)
