package app.onboarding2

import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.network.error.BelririaApiError
import kotlinx.coroutines.flow.FlowCollector

class RestorePurchaseErrorFilter(
    private val viewModel: OnboardingSalesViewModelImpl
) : suspend (FlowCollector<*>, Throwable) -> Boolean {

    // Returns false once API error 625 has been shown to the user as an info screen
    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable): Boolean {
        // Only code 625 sends the info event with the error message; any other cause returns true
        // to the caller.
        if (cause is BelririaApiError && cause.code == 625) {
            viewModel.actions.trySend(
                OnboardingSalesEvent.NavigateToInfo(InfoType.RestorePurchaseError(cause.message))
            )
            return false
        }
        return true
    }
}
