/*
 * Sets the view model's loading flag to false whether the restore flow finished normally or with
 * an error; the collector and throwable are ignored.
 */
package app.billing.shop

import kotlinx.coroutines.flow.FlowCollector
import shop.billing.RestorePurchaseResponse

class RestorePurchaseLoadingReset(private val viewModel: ShopViewModelImpl) : suspend (FlowCollector<RestorePurchaseResponse>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RestorePurchaseResponse>, error: Throwable?) {
        viewModel._isLoading.value = false
    }
}
