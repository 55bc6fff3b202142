package exercise.mapping

import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.OddOneOutExercise
import app.exercise.dto.ExerciseDto
import app.exercise.dto.SingleChoiceExerciseDto
import kotlin.jvm.internal.FunctionReferenceImpl

class OddOneOutExerciseMapper(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function2<ExerciseDto, TargetLanguage, Any> {
    override fun invoke(p0: ExerciseDto, p1: TargetLanguage): Any {
        p0 as SingleChoiceExerciseDto
        return OddOneOutExercise(id = p0.id,
            expression = p0.expression, learnLanguage = p1,
            instructions = p0.instructions, answers = p0.choices.get(0).answers!!.map {
                ExerciseDtoMapper.toChoice(it)
            })
    }
}
