package flashcard

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class UpdateLikeTooltipShownErrorHandler(
    private val viewModel: FlashCardViewModelImpl
) : suspend (Throwable) -> Unit {
    /**
     * Each call starts a new UpdateLikeTooltipShown, which registers this handler again on
     * failure.
     */
    override suspend fun invoke(throwable: Throwable) {
        // Retries the setting update in the view model's scope
        viewModel.viewModelScope.launch(block = UpdateLikeTooltipShown(viewModel))
    }
}
