package exercise.mapping

import app.exercise.dto.ExerciseDto
import app.exercise.dto.SingleChoiceExerciseDto
import app.quiz.PotentialAnswer
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.TrueOrFalseExercise
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.Audio
import expression.ExpressionMapper
import singlechoice.Question

class SingleChoiceMapper(private val exerciseDtoMapper: ExerciseDtoMapper) :
    (ExerciseDto, TargetLanguage) -> TrueOrFalseExercise {
    override fun invoke(singleChoiceDto: ExerciseDto, targetLanguage: TargetLanguage): TrueOrFalseExercise {
        singleChoiceDto as SingleChoiceExerciseDto
        return TrueOrFalseExercise(
            id = singleChoiceDto.id,
            questionText = singleChoiceDto.question,
            audio = singleChoiceDto.audio?.let(ExpressionMapper::toAudio),
            targetLanguage = targetLanguage,
            instructions = singleChoiceDto.instructions,
            questions = singleChoiceDto.choices.map {
                Question(
                    questionId = it.id,
                    questionText = it.text!!,
                    possibleAnswers = it.answers!!.map { answer ->
                        PotentialAnswer(
                            text = answer.text,
                            id = answer.id,
                            false
                        )
                    }
                )
            }
        )
    }
}
