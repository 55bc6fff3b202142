/*
 * Holds an answer string with its lesson, exercise and session ids.
 */
package app.dragdrop.model

data class ExerciseWithPronunciationSolution(
    private val lessonId: Long,
    val exerciseId: Long,
    val sessionId: String,
    val answer: String,
)
