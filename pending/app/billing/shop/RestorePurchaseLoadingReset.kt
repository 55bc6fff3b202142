package app.billing.shop

import kotlinx.coroutines.flow.FlowCollector

class RestorePurchaseLoadingReset(private val viewModel: ShopViewModelImpl) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        viewModel.mutableIsLoading.value = false
    }
}
