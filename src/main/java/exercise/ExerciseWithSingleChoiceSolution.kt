/*
 * Holds the single-choice answers submitted for one exercise within a session.
 */
package exercise

import exercise.mapping.SingleChoiceAnswer

data class ExerciseWithSingleChoiceSolution(
    private val lessonId: Long,
    val exerciseId: Long,
    val sessionId: String,
    val solution: List<SingleChoiceAnswer>
)
