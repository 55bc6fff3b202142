/*
 * Handles errors from the restore-purchases flow. An API error with code 625 is shown as a restore
 * error info screen through the view model's action channel and yields false, and any other
 * throwable yields true.
 */
package app.dashboard.prodetails

import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.network.error.BelririaApiError

import kotlinx.coroutines.flow.FlowCollector

import shop.billing.RestorePurchaseResponse

class RestorePurchaseErrorHandler(
    private val viewModel: ProDetailsViewModelImpl,
) : suspend (FlowCollector<RestorePurchaseResponse>, Throwable) -> Boolean {

    // API error 625 is reported as a restore purchase error.
    override suspend fun invoke(collector: FlowCollector<RestorePurchaseResponse>, error: Throwable): Boolean {
        if (error is BelririaApiError && error.code == 625) {
            viewModel.actions.send(
                NavAction.NavigateToInfo(
                    InfoType.RestorePurchaseError(error.message)
                )
            )
            return false
        }
        return true
    }
}
