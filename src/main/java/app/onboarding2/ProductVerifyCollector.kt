package app.onboarding2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import shop.billing.PurchaseDetails

class ProductVerifyCollector(private val viewModel: OnboardingSalesViewModelImpl) : FlowCollector<PurchaseDetails> {
    /**
     * emit returns at once, so a slow verification does not hold back later purchases.
     */
    override suspend fun emit(value: PurchaseDetails) {
        // Each purchase is verified in its own coroutine of the view model's scope.
        viewModel.viewModelScope.launch(block = OnboardingSalesVerifyProductJob(viewModel, value))
    }
}
