/*
 * Unwraps each successful purchase result into its PurchaseDetails and emits that downstream. Its
 * input type matches PurchaseEventFilter's downstream type.
 */
package app.billing.shop

import shop.billing.PurchaseDetails
import shop.billing.PurchaseResult
import kotlinx.coroutines.flow.FlowCollector

class PurchaseEventMapper(
    private val downstream: FlowCollector<PurchaseDetails>
) : FlowCollector<PurchaseResult.Success> {
    override suspend fun emit(value: PurchaseResult.Success) {
        downstream.emit(value.purchaseDetails)
    }
}
