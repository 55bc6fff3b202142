/*
 * Result of a single-choice exercise, with the overall verdict, solution texts, grammar help and
 * optional per-answer results.
 */
package exercise.mapping

import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.lesson.LessonContentComponent
import expressions.overview.LessonAvailabilityStatus

data class ExerciseWithSingleChoiceEvaluation(
    override val exerciseId: Long,
    val isGoogleTranslated: Boolean,
    override val isCorrect: Boolean,
    override val solution: String?,
    override val translatedSolution: String?,
    override val grammarHelper: List<LessonContentComponent>?,
    val grammarHelperState: LessonAvailabilityStatus?,
    override val solutionAudio: Audio?,
    val evaluatedAnswers: List<EvaluatedAnswer>?,
) : ExerciseEvaluation {
    /**
     * Always false; it sits outside the constructor, so equality ignores it.
     */
    override val isRepeatable: Boolean = false
}
