/*
 * Restore-purchase error callback that clears the view model's purchase-in-progress flag, ignoring
 * both the collector and the throwable, so a null throwable is handled alike.
 */
package app.onboarding2

import kotlinx.coroutines.flow.FlowCollector
import shop.billing.RestorePurchaseResponse

class RestorePurchaseErrorHandler(
    private val viewModel: OnboardingSalesViewModelImpl
) : suspend (FlowCollector<RestorePurchaseResponse>, Throwable?) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<RestorePurchaseResponse>, e: Throwable?) {
        viewModel._isPurchaseInProgress.value = false
    }
}
