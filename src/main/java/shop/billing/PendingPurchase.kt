/*
 * Pairs a Play Billing purchase with whether it belongs to a subscription.
 */
package shop.billing

import com.android.billingclient.api.Purchase

data class PendingPurchase(
    val purchase: Purchase,
    val isSubscription: Boolean
)
