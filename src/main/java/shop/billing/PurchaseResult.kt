/*
 * Outcome of a purchase flow, either success carrying purchase details or cancellation.
 */
package shop.billing

sealed class PurchaseResult {
    data class Success(val purchaseDetails: PurchaseDetails) : PurchaseResult()
    data object Cancelled : PurchaseResult()
}
