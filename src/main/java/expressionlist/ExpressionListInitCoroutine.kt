/*
 * Starts the view model's expression fetch in the view model's own scope; invoke returns right
 * after launching and does not wait for the fetch to finish.
 */
package expressionlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ExpressionListInitCoroutine(
    private val viewModel: ExpressionListViewModelImpl,
) : suspend (Unit) -> Unit {

    override suspend fun invoke(value: Unit) {
        viewModel.viewModelScope.launch { viewModel.fetchExpressions() }
    }
}
