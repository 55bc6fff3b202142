/*
 * Wraps the list of per-level progression entries.
 */
package app.learning.progress

data class LevelProgressions(
    val progressions: List<LevelProgression>,
)
