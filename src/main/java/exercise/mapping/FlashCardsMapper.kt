/*
 * Builds a FlashCards item from a transfer object that holds expressions, converting each one with
 * toExpression(false) and keeping their order.
 */
package exercise.mapping

import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.lesson.FlashCards
import expression.toExpression
import app.exercise.dto.ExerciseDto
import app.exercise.dto.FlashCardsContainingLessonItemDto
import kotlin.jvm.internal.FunctionReferenceImpl

class FlashCardsMapper(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function2<ExerciseDto, TargetLanguage, Any?> {
    override fun invoke(p0: ExerciseDto, p1: TargetLanguage): Any {
        p0 as FlashCardsContainingLessonItemDto
        // Only the expressions are read, and the TargetLanguage argument is ignored. Any argument
        // that is not a FlashCardsContainingLessonItemDto fails the cast above.
        return FlashCards(p0.expressions.map { it.toExpression(false) })
    }
}
