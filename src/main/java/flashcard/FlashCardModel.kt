/*
 * Holds a flash card's expression, flags that choose which parts to show, and an optional callback
 * that is given an expression reference on click.
 */
package flashcard

import com.belriria.student.model.learning.expression.Expression
import com.belriria.student.model.learning.expression.ExpressionReference

data class FlashCardModel(
        val expression: Expression,
        val showFavouriteButton: Boolean,
        val showExampleSentence: Boolean = false,
        val showExpressionTranslation: Boolean,
        val showPlayButton: Boolean,
        val onExpressionClick: ((ExpressionReference) -> Unit)? = null
)
