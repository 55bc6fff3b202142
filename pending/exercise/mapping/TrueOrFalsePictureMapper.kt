package exercise.mapping

import app.quiz.PotentialAnswer
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.TrueOrFalsePictureExercise
import app.lesson.progress2.LessonMarker
import com.belriria.student.network.dto.exercise.LessonItemDto
import com.belriria.student.network.dto.exercise.SingleChoiceExerciseDto
import mappers.toExpression

class TrueOrFalsePictureMapper : (LessonItemDto, TargetLanguage) -> LessonMarker {
    override fun invoke(
        exerciseDto: LessonItemDto,
        targetLanguage: TargetLanguage
    ): LessonMarker {
        val item = exerciseDto as SingleChoiceExerciseDto
        return TrueOrFalsePictureExercise(
            id = item.id,
            instructions = item.instructions,
            targetLanguage = targetLanguage,
            lessonSessionId = item.lessonSessionId,
            choices = item.choices[0].answers!!.map {
                PotentialAnswer(
                    label = it.text,
                    id = it.id,
                    isCorrect = false
                )
            },
            picture = item.expression!!.toExpression(isHidden = false)
        )
    }
}
