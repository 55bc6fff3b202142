package exercise.mapping

import app.quiz.PotentialAnswer
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.MatchThePairsExercise
import app.lesson.progress2.LessonMarker
import com.belriria.student.network.dto.exercise.ExerciseWithGapsDto
import com.belriria.student.network.dto.exercise.LessonItemDto
import exercise.mapping.ExerciseDtoMapper.Companion.toChoice

class MatchThePairsMapper : (LessonItemDto, TargetLanguage) -> LessonMarker {
    override fun invoke(
        exerciseDto: LessonItemDto,
        targetLanguage: TargetLanguage
    ): LessonMarker {
        val item = exerciseDto as ExerciseWithGapsDto
        return MatchThePairsExercise(
            id = item.id,
            instructions = item.instructions,
            targetLanguage = targetLanguage,
            lessonSessionId = item.lessonSessionId,
            choices = item.questions!!.map {
                PotentialAnswer(
                    label = it.text!!,
                    id = it.id,
                    isCorrect = false
                )
            },
            answers = item.answers.map { it.toChoice() },
        )
    }
}
