package exercise.mapping

import app.quiz.PotentialAnswer
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.Image
import com.belriria.student.model.learning.exercise.PictureFinderExercise
import app.lesson.progress2.LessonMarker
import com.belriria.student.network.dto.exercise.LessonItemDto
import com.belriria.student.network.dto.exercise.PictureFinderExerciseDto

class PictureFinderMapper : (LessonItemDto, TargetLanguage) -> LessonMarker {
    override fun invoke(
        exerciseDto: LessonItemDto,
        targetLanguage: TargetLanguage,
    ): LessonMarker {
        val item = exerciseDto as PictureFinderExerciseDto

        return PictureFinderExercise(
            id = item.id,
            instructions = item.instructions,
            targetLanguage = targetLanguage,
            lessonSessionId = item.lessonSessionId,
            choices = item.questions.map {
                PotentialAnswer(
                    label = it.text,
                    id = it.id,
                    isCorrect = false
                )
            },
            picture = Image(
                url = item.image.url,
            )
        )
    }
}
