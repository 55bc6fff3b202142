/*
 * Builds a TrueOrFalsePictureExercise from a SingleChoiceExerciseDto, using the first choice's
 * answers as unselected options along with the DTO's expression.
 */
package exercise.mapping

import app.quiz.PotentialAnswer
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.TrueOrFalsePictureExercise
import app.lesson.progress2.LessonMarker
import app.exercise.dto.ExerciseDto as LessonItemDto
import app.exercise.dto.SingleChoiceExerciseDto
import expression.toExpression

class TrueOrFalsePictureMapper : (LessonItemDto, TargetLanguage) -> LessonMarker {
    override fun invoke(
        exerciseDto: LessonItemDto,
        targetLanguage: TargetLanguage
    ): LessonMarker {
        // Throws ClassCastException for other subclasses. After that, choices[0] throws on an
        // empty list, answers!! and expression!! throw when null, and choices after the first are
        // ignored. isChecked is always false here, whatever the DTO's type.
        val item = exerciseDto as SingleChoiceExerciseDto
        return TrueOrFalsePictureExercise(
            id = item.id,
            instructions = item.instructions,
            targetLanguage = targetLanguage,
            sessionId = item.lessonSessionId,
            potentialAnswers = item.choices[0].answers!!.map {
                PotentialAnswer(
                    text = it.text,
                    id = it.id,
                    isSelected = false
                )
            },
            expression = item.expression!!.toExpression(isChecked = false)
        )
    }
}
