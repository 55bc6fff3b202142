/*
 * Tracks stars collected against the maximum for one language, whose id may be null.
 */
package app.learning.progress

data class Progress(
    val collectedStars: Int,
    val maxStars: Int,
    val isNewLanguage: Boolean,
    val languageId: Int?,
)
