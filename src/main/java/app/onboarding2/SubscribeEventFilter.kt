/*
 * Collector that passes only successful purchase results downstream and drops every other result
 * without notice.
 */
package app.onboarding2

import kotlinx.coroutines.flow.FlowCollector
import shop.billing.PurchaseResult

class SubscribeEventFilter<T : PurchaseResult>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is PurchaseResult.Success) {
            downstream.emit(value)
        }
    }
}
