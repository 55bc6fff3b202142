/*
 * Holds a profile's maximum and collected stars plus its per-language progress entries.
 */
package app.learning.progress

data class ProfileProgress(
    val maxStars: Int,
    val currentStars: Int,
    val progresses: List<Progress>,
)
