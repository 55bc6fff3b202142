/*
 * Converts an ExerciseWithGapsDto into a MatchThePairsExercise, turning its questions into the
 * fixed items and its answers into options, all unselected.
 */
package exercise.mapping

import app.quiz.PotentialAnswer
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.MatchThePairsExercise
import app.lesson.progress2.LessonMarker
import app.exercise.dto.ExerciseWithGapsDto
import app.exercise.dto.ExerciseDto as LessonItemDto
import exercise.mapping.ExerciseDtoMapper.Companion.toChoice

class MatchThePairsMapper : (LessonItemDto, TargetLanguage) -> LessonMarker {
    override fun invoke(
        exerciseDto: LessonItemDto,
        targetLanguage: TargetLanguage
    ): LessonMarker {
        // The cast throws ClassCastException for other DTO subclasses. questions!! and each
        // question's text!! throw NullPointerException when null. Both lists keep their original
        // order.
        val item = exerciseDto as ExerciseWithGapsDto
        return MatchThePairsExercise(
            id = item.id,
            instructions = item.instructions,
            targetLanguage = targetLanguage,
            sessionId = item.lessonSessionId,
            fixExerciseItems = item.questions!!.map {
                PotentialAnswer(
                    text = it.text!!,
                    id = it.id,
                    isSelected = false
                )
            },
            potentialAnswers = item.answers.map { it.toChoice() },
        )
    }
}
