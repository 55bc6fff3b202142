/*
 * Flow collector that passes each emitted value to the view model's replaceExpression. T is not
 * bounded, so a value that is not an Expression fails with ClassCastException at the cast.
 */
package expressionlist

import com.belriria.student.model.learning.expression.Expression
import kotlinx.coroutines.flow.FlowCollector

class FavouriteExpressionCollector<T>(val viewModel: ExpressionListViewModelImpl) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        viewModel.replaceExpression(value as Expression)
    }

}
