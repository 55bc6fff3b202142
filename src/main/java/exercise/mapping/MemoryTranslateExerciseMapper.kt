/*
 * Maps a memory exercise transfer object to a MemoryTranslateExercise in which every card becomes
 * a text-only MemoryItem. The id, instructions, session id and TargetLanguage are copied through.
 */
package exercise.mapping

import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryTranslateExercise
import com.belriria.student.model.core.TargetLanguage
import expression.toAudio
import app.exercise.dto.ExerciseDto
import app.exercise.dto.MemoryExerciseDto
import kotlin.jvm.internal.FunctionReferenceImpl
import app.memory.exercise.MemoryItem
import app.memory.exercise.MemoryItemPart

class MemoryTranslateExerciseMapper(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function2<ExerciseDto, TargetLanguage, Any?> {
    override fun invoke(p0: ExerciseDto, p1: TargetLanguage): Any {
        p0 as MemoryExerciseDto
        return MemoryTranslateExercise(id = p0.id, instructions = p0.instructions,
            memoryItems = p0.cards.map {
                // Text falls back to translatedExpression when expression is null, and no item
                // gets an image. Part still follows expression: a card with expression "dog" is
                // FIRST_PART, and a card holding only "perro" as its translation is SECOND_PART.
                MemoryItem(id = it.id, text = it.expression ?: it.translatedExpression, image = null,
                    audio = it.audio.toAudio(),
                  part =  if (it.expression != null) MemoryItemPart.FIRST_PART else MemoryItemPart.SECOND_PART)
            },
            sessionId = p0.lessonSessionId, targetLanguage = p1)
    }
}
