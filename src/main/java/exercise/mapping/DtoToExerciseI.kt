/*
 * Forwards a transfer object and a TargetLanguage to toBlanksExercise on the bound receiver, so
 * that method can be used wherever a function from ExerciseDto and TargetLanguage is expected.
 */
package exercise.mapping

import com.belriria.student.model.core.TargetLanguage
import app.exercise.dto.ExerciseDto
import kotlin.jvm.internal.FunctionReferenceImpl

class DtoToExerciseI(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function2<ExerciseDto, TargetLanguage, Any?> {
    override fun invoke(p0: ExerciseDto, p1: TargetLanguage): Any {
        // Throws ClassCastException if the receiver is not an ExerciseDtoMapper.
        return (this.receiver as ExerciseDtoMapper).toBlanksExercise(p0, p1)
    }
}
