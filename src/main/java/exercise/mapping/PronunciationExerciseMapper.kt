/*
 * Builds a PronunciationExercise around one expression taken from the transfer object, converted
 * with toExpression(false). The id, instructions, session id and TargetLanguage are copied over
 * unchanged.
 */
package exercise.mapping

import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.PronunciationExercise
import expression.toExpression
import app.exercise.dto.ExerciseDto
import app.exercise.dto.PronunciationExerciseDto
import kotlin.jvm.internal.FunctionReferenceImpl

class PronunciationExerciseMapper(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function2<ExerciseDto, TargetLanguage, Any?> {
    override fun invoke(p0: ExerciseDto, p1: TargetLanguage): Any {
        // Throws ClassCastException unless the argument is a PronunciationExerciseDto.
        p0 as PronunciationExerciseDto
        return PronunciationExercise(id = p0.id, instructions = p0.instructions, targetLanguage = p1,
            sessionId = p0.lessonSessionId, expression = p0.expression.toExpression(false))
    }
}
