/*
 * Runs a purchase restore as a flow: errors go through catchErrors with RestoreErrorHandler and
 * RestoreRetryHandler, a restored user is saved, and each step becomes a RestorePurchaseSuccess
 * info sent to viewModel.events, with isLoading set around the whole run.
 */
package app.settings.actions

import com.belriria.student.feature.billing.info.InfoType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class RestorePurchaseAction(
    private val viewModel: SettingsViewModelImpl,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val success = viewModel.purchaseRepository.restorePurchases()
        val loading = with(viewModel) {
            success.onStart { viewModel.isLoading.value = true }
                .catchErrors { onEach(RestoreErrorHandler(viewModel)); setRetry(retryId, RestoreRetryHandler(viewModel)) }
        }
        // onCompletion runs after a normal end, an exception or a cancellation alike, so isLoading
        // is cleared however the restore stops.
        val finished = loading.onCompletion { viewModel.isLoading.value = false }
        // Saves the restored user before the success message is shown.
        val synced = finished.onEach { state ->
            val user = state.user
            if (user != null) {
                viewModel.userRepository.saveUser(user)
            }
        }
        val result2 = synced.mapLatest { step ->
            AppModule.ShowInfo(InfoType.RestorePurchaseSuccess(step.message))
        }
        val channel = viewModel.events
        result2.collect(channel::send)
    }
}
