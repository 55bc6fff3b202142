/*
 * Converts an exercise transfer object that carries gaps into a DragAndDropExercise, as a function
 * of that object and a TargetLanguage. The id, instructions and lesson session id are copied over,
 * and the language is passed straight through.
 */
package exercise.mapping

import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.DragAndDropExercise
import expression.toAudio
import app.exercise.dto.ExerciseDto
import app.exercise.dto.ExerciseWithGapsDto
import kotlin.jvm.internal.FunctionReferenceImpl
import app.quiz.PotentialAnswer

class DragAndDropExerciseMapper(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function2<ExerciseDto, TargetLanguage, Any?> {
    override fun invoke(p0: ExerciseDto, p1: TargetLanguage): Any {
        // Throws ClassCastException unless the argument is an ExerciseWithGapsDto.
        p0 as ExerciseWithGapsDto
        return DragAndDropExercise(id = p0.id, instructions = p0.instructions,
            targetLanguage = p1, sessionId = p0.lessonSessionId,
            potentialAnswers = p0.answers.map {
                // Every answer starts unselected, and a null audio stays null instead of reaching
                // toAudio.
                PotentialAnswer(id = it.id, text = it.text, isSelected = false)
            }, audio = p0.audio?.toAudio())
    }
}
