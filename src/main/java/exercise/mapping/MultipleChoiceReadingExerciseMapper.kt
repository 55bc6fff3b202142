/*
 * Converts a single-choice transfer object into a MultipleChoiceReadingExercise. Each choice
 * becomes a Question with its answers, and every answer starts unselected.
 */
package exercise.mapping

import com.belriria.student.feature.dashboard.learning.exercise.single_choice.MultipleChoiceReadingExercise
import com.belriria.student.model.core.TargetLanguage
import app.exercise.dto.ExerciseDto
import app.exercise.dto.SingleChoiceExerciseDto
import kotlin.jvm.internal.FunctionReferenceImpl
import app.quiz.PotentialAnswer
import singlechoice.Question

class MultipleChoiceReadingExerciseMapper(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function2<ExerciseDto, TargetLanguage, Any?> {
    override fun invoke(p0: ExerciseDto, p1: TargetLanguage): Any {
        p0 as SingleChoiceExerciseDto
        // The top-level question text is required, and a null value throws NullPointerException.
        return MultipleChoiceReadingExercise(id = p0.id, text = p0.question!!,
            instructions = p0.instructions, questions = p0.choices.map {
            // Every choice must have non-null text and answers. Two choices of four answers each
            // become two Questions of four PotentialAnswers.
            Question(id = it.id, question = it.text!!, answers = it.answers!!.map {
                PotentialAnswer(id = it.id, text = it.text, isSelected = false)
            })
        }, sessionId = p0.lessonSessionId, targetLanguage = p1)
    }
}
