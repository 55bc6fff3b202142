/*
 * Builds an OddOneOutExercise from a single-choice transfer object. The id, session id,
 * instructions and TargetLanguage are copied, and the candidates are taken from the first choice
 * only.
 */
package exercise.mapping

import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.OddOneOutExercise
import app.exercise.dto.ExerciseDto
import app.exercise.dto.SingleChoiceExerciseDto
import kotlin.jvm.internal.FunctionReferenceImpl
import exercise.mapping.ExerciseDtoMapper.Companion.toChoice

class OddOneOutExerciseMapper(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function2<ExerciseDto, TargetLanguage, Any?> {
    override fun invoke(p0: ExerciseDto, p1: TargetLanguage): Any {
        p0 as SingleChoiceExerciseDto
        return OddOneOutExercise(id = p0.id,
            sessionId = p0.lessonSessionId, targetLanguage = p1,
            instructions = p0.instructions, potentialAnswers = p0.choices.get(0).answers!!.map {
                it.toChoice()
            })
    }
}
