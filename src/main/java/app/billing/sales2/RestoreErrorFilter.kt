package app.billing.sales2

import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.network.error.BelririaApiError
import kotlinx.coroutines.flow.FlowCollector

class RestoreErrorFilter(
    private val viewModel: SalesViewModelImpl,
) : suspend (FlowCollector<*>, Throwable) -> Boolean {

    // Returns false once an API error with code 625 has been shown as restore purchase info
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable): Boolean {
        // Both the type and the code must match; any other error returns true and sends no action.
        if (error is BelririaApiError && error.code == 625) {
            viewModel.actions.send(SalesAction.ShowInfoAction(InfoType.RestorePurchaseError(error.message)))
            return false
        }
        return true
    }
}
