/*
 * Error callback that ignores the throwable and retries the highlighted price by launching a new
 * HighlightedPriceLoader.
 */
package app.onboarding2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class HighlightedPriceErrorHandler(
    private val viewModel: OnboardingSalesViewModelImpl
) : suspend (Throwable) -> Unit {
    /**
     * Every failure leads to the same reload, whatever its type.
     */
    override suspend operator fun invoke(e: Throwable) {
        // Loads the highlighted product price again.
        viewModel.viewModelScope.launch(block = HighlightedPriceLoader(viewModel))
    }
}
