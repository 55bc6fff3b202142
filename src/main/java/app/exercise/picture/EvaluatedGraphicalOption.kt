/*
 * Holds an option's start and end coordinates on both axes, its text and its correctness flag.
 */
package app.exercise.picture

data class EvaluatedGraphicalOption(
        private val id: Long,
        val startX: Int,
        val endX: Int,
        val startY: Int,
        val endY: Int,
        val text: String,
        val isCorrect: Boolean
)
