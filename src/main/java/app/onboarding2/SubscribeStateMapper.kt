/*
 * Emits the purchase details of each purchase result downstream.
 */
package app.onboarding2

import kotlinx.coroutines.flow.FlowCollector
import shop.billing.PurchaseDetails
import shop.billing.PurchaseResult

class SubscribeStateMapper<T : PurchaseResult>(private val downstream: FlowCollector<PurchaseDetails>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The unchecked cast throws ClassCastException on any non-success result, so only
        // successes may reach this collector.
        downstream.emit((value as PurchaseResult.Success).purchaseDetails)
    }
}
