/*
 * Shared shape of exercise results; the Text getters derive display strings from the raw solution
 * fields.
 */
package exercise.mapping

import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.lesson.LessonContentComponent

interface ExerciseEvaluation {

    val isCorrect: Boolean
    val exerciseId: Long
    val isRepeatable: Boolean
    val solutionAudio: Audio?

    val solution: String?

    val solutionText: String?
        get() = solution?.removeSuffix("<br/>")?.trim()

    /**
     * translatedSolutionText removes one exact trailing <br/> and then trims, so "Hola <br/>"
     * becomes "Hola".
     */
    val translatedSolution: String?

    val translatedSolutionText: String?
        get() = translatedSolution?.removeSuffix("<br/>")?.trim()

    val grammarHelper: List<LessonContentComponent>?
}
