/*
 * Listens for child fragment results under one request key and passes each Expression received to
 * the pager's view model.
 */
package flashcard

import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerFragment
import com.belriria.student.model.learning.expression.Expression
import kotlinx.coroutines.CoroutineScope

class ExpressionResultSubscription(
    private val fragment: FlashCardsPagerFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The fragment is the lifecycle owner, so results are delivered only while it is at least
        // started.
        fragment.childFragmentManager.setFragmentResultListener("expression_request_key", fragment) { _, bundle ->
            val expression = bundle
                .get("expression") as Expression? ?: return@setFragmentResultListener
            fragment.viewModel.updateExpression(expression)
        }
    }
}
