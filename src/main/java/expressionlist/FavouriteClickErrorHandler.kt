/*
 * Error handler for a favourite toggle flow: on any failure it puts the item's unchanged
 * expression back into the list through the view model, and it always answers false.
 */
package expressionlist

import com.belriria.student.model.learning.expression.Expression
import kotlinx.coroutines.flow.FlowCollector
import listitem.ExpressionListItem

class FavouriteClickErrorHandler(
    private val viewModel: ExpressionListViewModelImpl,
    private val item: ExpressionListItem.ExpressionItem,
) : suspend (FlowCollector<Expression>, Throwable) -> Boolean {

    override suspend fun invoke(collector: FlowCollector<Expression>, error: Throwable): Boolean {
        viewModel.replaceExpression(item.expression)
        return false
    }
}
