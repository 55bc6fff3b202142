/*
 * Names one product to look up prices for, and whether it is a subscription.
 */
package shop.billing

data class PriceDetailsQueryParam(
    val productId: String,
    val isSubscription: Boolean,
)
