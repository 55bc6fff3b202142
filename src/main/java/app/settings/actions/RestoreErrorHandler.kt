package app.settings.actions

import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.network.error.BelririaApiError
import kotlinx.coroutines.flow.FlowCollector

/**
 * Given to catchErrors by RestorePurchaseAction, so it sees each error of the restore flow before
 * the retry handler is set.
 */
class RestoreErrorHandler(
    private val viewModel: SettingsViewModelImpl,
) : suspend (FlowCollector<*>, Throwable) -> Boolean {

    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable): Boolean {
        // Restore error 625 is shown to the user; false is returned for it, true for any other error.
        if (error is BelririaApiError && error.code == 625) {
            viewModel.events.send(AppModule.ShowInfo(InfoType.RestorePurchaseError(error.message)))
            return false
        }
        return true
    }
}
