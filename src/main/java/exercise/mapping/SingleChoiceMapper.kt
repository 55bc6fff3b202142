/*
 * Builds a TrueOrFalseExercise from a single-choice DTO: header fields are copied, the optional
 * audio is converted, and every choice becomes a Question whose answers all start unselected.
 */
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
    /**
     * Only boundReceiver is kept; other arguments are ignored and a non-ExerciseDtoMapper receiver
     * throws ClassCastException.
     */
    constructor(arity: Int, boundReceiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : this(boundReceiver as ExerciseDtoMapper)

    override fun invoke(singleChoiceDto: ExerciseDto, targetLanguage: TargetLanguage): TrueOrFalseExercise {
        // Smart-casts the DTO; any other ExerciseDto subtype throws ClassCastException here, so
        // callers must route only single-choice DTOs.
        singleChoiceDto as SingleChoiceExerciseDto
        // Audio stays null when absent, otherwise goes through ExpressionMapper::toAudio.
        return TrueOrFalseExercise(
            id = singleChoiceDto.id,
            text = singleChoiceDto.question,
            audio = singleChoiceDto.audio?.let(ExpressionMapper::toAudio),
            targetLanguage = targetLanguage,
            instructions = singleChoiceDto.instructions,
            sessionId = singleChoiceDto.lessonSessionId,
            questions = singleChoiceDto.choices.map {
                // A choice with null text or null answers throws NullPointerException; answers
                // keep their server order and ids.
                Question(
                    id = it.id,
                    question = it.text!!,
                    answers = it.answers!!.map { answer ->
                        PotentialAnswer(
                            text = answer.text,
                            id = answer.id,
                            isSelected = false
                        )
                    }
                )
            }
        )
    }
}
