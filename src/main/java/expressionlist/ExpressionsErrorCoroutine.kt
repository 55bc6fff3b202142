package expressionlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Starts loading the expressions again after an error.
 */
class ExpressionsErrorCoroutine(
    private val viewModel: ExpressionListViewModelImpl
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        // Launched in viewModelScope rather than awaited, so the reload runs apart from the failed
        // collection.
        viewModel.viewModelScope.launch { viewModel.fetchExpressions() }
    }
}
