/*
 * Contract for screen state holding one expression and its favourite flag, with a favourite toggle
 * and a mode switch.
 */
package feature.expression

import com.belriria.student.model.learning.expression.Expression
import kotlinx.coroutines.flow.StateFlow

interface ExpressionViewModel {
    val expression: StateFlow<Expression?>
    val isFavourite: StateFlow<Boolean>

    fun setExpression(expression: Expression)
    fun onFavouriteButtonClicked()
    fun enableReplaceTranslationWithExpression()
}
