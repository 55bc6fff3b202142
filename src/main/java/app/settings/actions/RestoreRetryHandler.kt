/*
 * Retries a failed restore by launching a fresh RestorePurchaseAction in the view model's scope;
 * the error itself is ignored.
 */
package app.settings.actions

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RestoreRetryHandler(
    private val viewModel: SettingsViewModelImpl,
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(error: Throwable) {
        // Starts the whole restore flow again.
        viewModel.viewModelScope.launch(block = RestorePurchaseAction(viewModel))
    }
}
