// Stand-in for Google Play Billing Library's BillingClient, BillingClientStateListener,
// PurchasesUpdatedListener and BillingResult, which no registry serves in the version the code uses;
// billing is a store service that is not rebuilt here.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

/**
 * A store that connects at once, sells every product it is asked about (see [ProductDetails]) and
 * owns no purchases, so buying ends with [BillingResponseCode.USER_CANCELED] unless a test recorded a
 * purchase with [addPurchaseForTests].
 */
class BillingClient private constructor(
    private val context: Context,
    private val purchasesUpdatedListener: PurchasesUpdatedListener
) {

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        private var pendingPurchases: PendingPurchasesParams? = null

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }

        fun enablePendingPurchases(params: PendingPurchasesParams): Builder = apply { pendingPurchases = params }

        fun build(): BillingClient {
            val listener = requireNotNull(listener) { "Please provide a valid listener for purchases updates." }
            requireNotNull(pendingPurchases) { "Pending purchases for one-time products must be supported." }
            return BillingClient(context, listener)
        }
    }

    private var connected = false
    private var stateListener: BillingClientStateListener? = null

    fun startConnection(listener: BillingClientStateListener) {
        if (unavailable) return listener.onBillingSetupFinished(BillingResult(BillingResponseCode.BILLING_UNAVAILABLE))
        connected = true
        stateListener = listener
        synchronized(clients) { clients += this }
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun endConnection() {
        connected = false
    }

    /** Reports the outcome through the PurchasesUpdatedListener, as the store does once its purchase screen closes. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!connected) {
            return disconnected().also { purchasesUpdatedListener.onPurchasesUpdated(it, null) }
        }
        val productId = params.productDetailsParamsList.first().productDetails.productId
        val bought = ownedPurchases { it.productId == productId }
        if (bought.isEmpty()) {
            purchasesUpdatedListener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        } else {
            purchasesUpdatedListener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), bought)
        }
        return BillingResult(BillingResponseCode.OK)
    }

    // What the suspend extensions in BillingKtx.kt answer.

    internal fun productDetailsResult(params: QueryProductDetailsParams): ProductDetailsResult =
        if (!connected) ProductDetailsResult(disconnected(), emptyList())
        else ProductDetailsResult(
            BillingResult(BillingResponseCode.OK),
            params.productList.map { ProductDetails(it.productId, it.productType) }
        )

    internal fun purchasesResult(params: QueryPurchasesParams): PurchasesResult =
        if (!connected) PurchasesResult(disconnected(), emptyList())
        else PurchasesResult(BillingResult(BillingResponseCode.OK), ownedPurchases { it.productType == params.productType })

    internal fun purchaseHistoryResult(params: QueryPurchaseHistoryParams): PurchaseHistoryResult =
        if (!connected) PurchaseHistoryResult(disconnected(), emptyList())
        else PurchaseHistoryResult(
            BillingResult(BillingResponseCode.OK),
            ownedPurchases { it.productType == params.productType }.map { PurchaseHistoryRecord(it.products, it.purchaseToken, it.purchaseTime) }
        )

    internal fun acknowledgeResult(params: AcknowledgePurchaseParams): BillingResult {
        if (!connected) return disconnected()
        synchronized(owned) { owned.filter { it.purchaseToken == params.purchaseToken }.forEach { it.acknowledged = true } }
        return BillingResult(BillingResponseCode.OK)
    }

    private fun disconnected() = BillingResult(BillingResponseCode.SERVICE_DISCONNECTED)

    private fun ownedPurchases(filter: (OwnedProduct) -> Boolean): List<Purchase> = synchronized(owned) {
        owned.filter(filter).map {
            Purchase(listOf(it.productId), it.purchaseToken, it.orderId, context.packageName, it.purchaseTime, it.acknowledged)
        }
    }

    private class OwnedProduct(
        val productId: String,
        val productType: String,
        val purchaseToken: String,
        val orderId: String,
        val purchaseTime: Long
    ) {
        var acknowledged = false
    }

    companion object {
        /** Purchases the store owns; only [addPurchaseForTests] adds to it. Guarded by itself. */
        private val owned = mutableListOf<OwnedProduct>()

        /** Whether the store can't be reached; only [setUnavailableForTests] sets it. */
        @Volatile
        private var unavailable = false

        /** The clients that connected, so that the store going away can disconnect them. */
        private val clients = java.util.Collections.newSetFromMap(java.util.WeakHashMap<BillingClient, Boolean>())

        fun newBuilder(context: Context): Builder = Builder(context)

        /**
         * For tests only; nothing in the app calls it. While [unavailable], connecting answers BILLING_UNAVAILABLE;
         * making it unavailable disconnects the connected clients, as the store going away does.
         */
        @JvmStatic
        fun setUnavailableForTests(unavailable: Boolean) {
            this.unavailable = unavailable
            if (unavailable) synchronized(clients) { clients.toList().also { clients.clear() } }.forEach {
                it.connected = false
                it.stateListener?.onBillingServiceDisconnected()
            }
        }

        /**
         * For tests only; nothing in the app calls it. Records that the store owns a purchase of
         * [productId] of [productType] (ProductType.SUBS or ProductType.INAPP): later purchase and
         * history queries of that type return it, and launchBillingFlow for that product answers OK
         * with it. The record lasts as long as this class is loaded. Returns the purchase token.
         */
        @JvmStatic
        fun addPurchaseForTests(productId: String, productType: String): String = synchronized(owned) {
            val number = owned.size + 1
            val purchase = OwnedProduct(
                productId = productId,
                productType = productType,
                purchaseToken = "purchase-token-$number-$productId",
                orderId = "GPA.0000-0000-0000-%05d".format(number),
                purchaseTime = System.currentTimeMillis()
            )
            owned += purchase
            purchase.purchaseToken
        }

        /** For tests only; nothing in the app calls it. Forgets the purchases that [addPurchaseForTests] recorded. */
        @JvmStatic
        fun clearPurchasesForTests() = synchronized(owned) { owned.clear() }
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

class BillingResult internal constructor(val responseCode: Int)
