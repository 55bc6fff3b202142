/*
 * Lets any implementer expose one Expression through a read-only property.
 */
package exercise.mapping

import com.belriria.student.model.learning.expression.Expression

interface ExpressionProvider {
    val expression: Expression
}
