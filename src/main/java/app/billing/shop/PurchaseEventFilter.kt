/*
 * Passes only PurchaseResult.Success values to the downstream collector and silently drops every
 * other result, narrowing the flow's element type.
 */
package app.billing.shop

import shop.billing.PurchaseResult
import kotlinx.coroutines.flow.FlowCollector

class PurchaseEventFilter(
    private val downstream: FlowCollector<PurchaseResult.Success>
) : FlowCollector<PurchaseResult> {
    override suspend fun emit(value: PurchaseResult) {
        if (value is PurchaseResult.Success) {
            downstream.emit(value)
        }
    }
}
