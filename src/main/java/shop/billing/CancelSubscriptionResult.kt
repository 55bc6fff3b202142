/*
 * Carries whether a subscription cancellation succeeded, as one boolean flag.
 */
package shop.billing

data class CancelSubscriptionResult(
    val isSuccess: Boolean
)
