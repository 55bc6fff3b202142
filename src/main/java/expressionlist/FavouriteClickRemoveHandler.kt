/*
 * Fits the shape of a Flow onCompletion action. Whether the favourite flow ends normally, fails or
 * is cancelled (cause null or not), it removes the expression's id from the view model's
 * in-progress collection and triggers a vibration.
 */
package expressionlist

import com.belriria.student.model.learning.expression.Expression
import kotlinx.coroutines.flow.FlowCollector
import listitem.ExpressionListItem
import haptics.VibrationType

class FavouriteClickRemoveHandler(
    private val viewModel: ExpressionListViewModelImpl,
    private val item: ExpressionListItem.ExpressionItem,
) : suspend (FlowCollector<Expression>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Expression>, cause: Throwable?) {
        viewModel.expressionFavouritesInProgress.remove(item.expression.id)
        viewModel.vibrator.vibrate(VibrationType)
    }
}
