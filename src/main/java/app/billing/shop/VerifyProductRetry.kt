/*
 * Reruns purchase verification as a retry action.
 */
package app.billing.shop

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import shop.billing.PurchaseDetails

class VerifyProductRetry(
    private val shopViewModel: ShopViewModelImpl,
    private val purchaseDetails: PurchaseDetails,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(throwable: Throwable) {
        // launch returns at once, so invoke doesn't wait for the rerun, and the throwable is
        // ignored.
        shopViewModel.viewModelScope.launch {
            VerifyProductCoroutine(shopViewModel, purchaseDetails).run()
        }
    }
}
