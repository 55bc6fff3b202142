/*
 * Turns an exercise DTO and target language into an Exercise by delegating to the wrapped
 * ExerciseDtoMapper's toWhatIsOnThePictureExercise, so it can be passed wherever a two-argument
 * mapping function is expected.
 */
package exercise.mapping

import app.exercise.dto.ExerciseDto
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.Exercise

class GapsExerciseMapper(private val exerciseMapper: ExerciseDtoMapper) :
    (ExerciseDto, TargetLanguage) -> Exercise {
    /**
     * Only boundReceiver is used; it must be an ExerciseDtoMapper or the cast throws
     * ClassCastException.
     */
    constructor(arity: Int, boundReceiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : this(boundReceiver as ExerciseDtoMapper)

    override fun invoke(dto: ExerciseDto, targetLanguage: TargetLanguage): Exercise {
        return with(exerciseMapper) {
            toWhatIsOnThePictureExercise(dto, targetLanguage)
        }
    }
}
