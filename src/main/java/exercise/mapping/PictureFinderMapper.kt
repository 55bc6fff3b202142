/*
 * Converts a PictureFinderExerciseDto into a PictureFinderExercise, turning each question into an
 * unselected PotentialAnswer and wrapping the DTO's image url in an Image.
 */
package exercise.mapping

import app.quiz.PotentialAnswer
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.Image
import com.belriria.student.model.learning.exercise.PictureFinderExercise
import app.lesson.progress2.LessonMarker
import app.exercise.dto.ExerciseDto as LessonItemDto
import app.exercise.dto.PictureFinderExerciseDto

class PictureFinderMapper : (LessonItemDto, TargetLanguage) -> LessonMarker {
    override fun invoke(
        exerciseDto: LessonItemDto,
        targetLanguage: TargetLanguage,
    ): LessonMarker {
        // A DTO of any other subclass makes this cast throw ClassCastException. Questions keep
        // their order, and no !! checks are applied here to the questions, their text or the
        // image.
        val item = exerciseDto as PictureFinderExerciseDto

        return PictureFinderExercise(
            id = item.id,
            instructions = item.instructions,
            targetLanguage = targetLanguage,
            sessionId = item.lessonSessionId,
            questions = item.questions.map {
                PotentialAnswer(
                    text = it.text,
                    id = it.id,
                    isSelected = false
                )
            },
            image = Image(
                url = item.image.url,
            )
        )
    }
}
