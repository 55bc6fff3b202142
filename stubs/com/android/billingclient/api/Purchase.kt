// Stand-in for Google Play Billing Library's Purchase and PurchaseHistoryRecord, which no registry
// serves in the version the code uses; billing is a store service that is not rebuilt here.
package com.android.billingclient.api

/** A purchase the store owns; only a test can make it own one (BillingClient.addPurchaseForTests). */
class Purchase internal constructor(
    val products: List<String>,
    val purchaseToken: String,
    val orderId: String?,
    val packageName: String,
    val purchaseTime: Long,
    val isAcknowledged: Boolean
)

/** One entry of the purchase history; the code reads no member of it. */
class PurchaseHistoryRecord internal constructor(
    val products: List<String>, val purchaseToken: String, val purchaseTime: Long, val quantity: Int = 1)
