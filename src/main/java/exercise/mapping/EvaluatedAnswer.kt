/*
 * Pairs a referenced question with whether its answer was correct.
 */
package exercise.mapping

data class EvaluatedAnswer(
    val questionReference: Long,
    val isCorrect: Boolean,
    val data: String?
)
