/*
 * Decides per throwable whether handling continues. A BelririaApiError with code 625 sends a
 * NavigateToInfo action carrying RestorePurchaseError with the error's message, then returns
 * false. Any other throwable returns true.
 */
package app.billing.shop

import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.network.error.BelririaApiError
import kotlinx.coroutines.flow.FlowCollector

class RestorePurchaseErrorHandler(private val viewModel: ShopViewModelImpl) : suspend (FlowCollector<*>, Throwable) -> Boolean {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable): Boolean {
        // API error 625 opens the restore error info instead of being handled further
        return if (error is BelririaApiError && error.code == 625) {
            // send suspends until the actions channel takes the action, so false is returned only
            // after that.
            viewModel.actions.send(ShopAction.NavigateToInfo(InfoType.RestorePurchaseError(error.message)))
            false
        } else {
            true
        }
    }
}
