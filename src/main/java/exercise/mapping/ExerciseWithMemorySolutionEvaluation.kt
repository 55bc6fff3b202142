/*
 * Result of a memory exercise, with the same fields as the gap result, including per-answer
 * results in partialSolutions.
 */
package exercise.mapping

import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.lesson.LessonContentComponent
import expressions.overview.LessonAvailabilityStatus

data class ExerciseWithMemorySolutionEvaluation(
    override val exerciseId: Long,
    override val solution: String?,
    override val translatedSolution: String?,
    override val grammarHelper: List<LessonContentComponent>?,
    val grammarHelperState: LessonAvailabilityStatus?,
    override val isCorrect: Boolean,
    val isGoogleTranslated: Boolean,
    override val solutionAudio: Audio?,
    val partialSolutions: List<EvaluatedAnswer>,
) : ExerciseEvaluation {
    /**
     * Constant false, so a memory result is never repeatable whatever isCorrect says, and as a
     * body property it stays outside equals.
     */
    override val isRepeatable: Boolean = false
}
