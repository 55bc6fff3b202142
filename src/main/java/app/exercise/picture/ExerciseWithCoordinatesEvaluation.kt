/*
 * Carries the outcome of checking a coordinate exercise: the ExerciseEvaluation fields plus one
 * evaluated entry per graphical option, with two private constructor fields that still take part
 * in equals and copy.
 */
package app.exercise.picture

import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.lesson.LessonContentComponent
import exercise.mapping.ExerciseEvaluation
import expressions.overview.LessonAvailabilityStatus

data class ExerciseWithCoordinatesEvaluation(
        override val exerciseId: Long,
        override val isCorrect : Boolean,
        override val solution: String?,
        override val translatedSolution: String?,
        override val grammarHelper: List<LessonContentComponent>?,
        private val grammarHelperState: LessonAvailabilityStatus?,
        private val isGoogleTranslated: Boolean,
        override val solutionAudio: Audio?,
        val evaluatedGraphicalOptions: List<EvaluatedGraphicalOption>
): ExerciseEvaluation {
    /**
     * Declared in the body, so Kotlin leaves it out of equals, hashCode and copy.
     */
    override var isRepeatable: Boolean = false
}
