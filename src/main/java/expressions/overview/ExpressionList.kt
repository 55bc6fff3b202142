/*
 * Carries one page of expressions, a flag telling whether another page follows, and lesson
 * availability.
 */
package expressions.overview

import com.belriria.student.model.learning.expression.Expression
import com.belriria.student.model.practice.ExpressionCategory

data class ExpressionList(
    val hasNextPage: Boolean,
    val expressions: List<Expression>,
    val category: ExpressionCategory?,
    val lessonAvailabilityStatus: LessonAvailabilityStatus
)
