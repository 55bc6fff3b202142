/*
 * Wraps the Play Billing client behind BillingRepository and exposes store queries,
 * acknowledgement and purchases as cold flows. Each public method builds a flow around a companion
 * helper, and buildStoreFlow makes sure a connected client exists before that helper runs, turning
 * any failure into an IllegalStateException. The productDetails cache is filled by
 * fetchProductPriceDetails or cacheProductDetails and read by buyProduct and onPurchasesUpdated,
 * so prices must be fetched before a product can be bought. purchaseResult links the store's
 * purchase callback to the waiting buyProduct flow. Destroying any activity tears down the
 * connection, and the next request rebuilds it.
 */
package com.belriria.student.feature.billing.billing_client

import android.app.Activity
import android.app.Application
import android.os.Bundle

import app.billing.fetch.BillingRepository

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeout

import pricing.pricingPhaseOf

import shop.billing.PlayStoreResponse
import shop.billing.PurchaseDetails
import shop.billing.PurchaseResult

import request.VerifyProductRequest

/**
 * The class listens to the activity lifecycle only to end the billing connection in
 * onActivityDestroyed; the other lifecycle callbacks do nothing.
 */
class PlayStoreBillingClient(private val application: Application): BillingRepository, PurchasesUpdatedListener, Application.ActivityLifecycleCallbacks{

    override fun onActivityCreated(p0: Activity, bundle: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    companion object {
        /**
         * Timeouts in milliseconds for waiting on the connection; the shorter one is used only by
         * fetchPurchaseHistory.
         */
        private const val CHECK_TRIAL_TIMEOUT = 3_000L
        private const val BILLING_INIT_TIMEOUT = 30_000L

        /**
         * Builds the client with this instance as the purchase listener, and registers for
         * lifecycle callbacks so that onActivityDestroyed can later end the connection and
         * unregister.
         */
        private fun createBillingClient(playStoreBillingClient: PlayStoreBillingClient) {
            playStoreBillingClient.apply {
                billingClient = BillingClient.newBuilder(application)
                    .setListener(this)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .build()
                application.registerActivityLifecycleCallbacks(this)
            }
        }

        /**
         * Connection results arrive asynchronously through BillingSetupListener, which flips
         * isConnected; nothing happens here if no client has been created yet.
         */
        private fun startConnection(playStoreBillingClient: PlayStoreBillingClient) {
            playStoreBillingClient.billingClient?.startConnection(BillingSetupListener(playStoreBillingClient))
        }

        /**
         * Returns null when there is no client, and throws BillingException when the response code
         * is not OK or the list is missing, so callers only ever see successful data.
         */
        private suspend fun queryProductDetails(
            billingClient: PlayStoreBillingClient,
            queryProductParams: QueryProductDetailsParams
        ): PlayStoreResponse? = billingClient.billingClient?.queryProductDetails(queryProductParams)?.let { result ->
            val productDetailsList = result.productDetailsList
            return@let if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
                PlayStoreResponse(result.billingResult, productDetailsList)
            } else {
                throw BillingException(result.billingResult.responseCode)
            }
        }

        /**
         * Same contract as queryProductDetails: null without a client, BillingException on any
         * non-OK code or a missing record list.
         */
        private suspend fun queryPurchaseHistory(
            billingClient: PlayStoreBillingClient,
            queryProductParams: QueryPurchaseHistoryParams
        ): List<PurchaseHistoryRecord>? = billingClient.billingClient?.queryPurchaseHistory(queryProductParams)?.let { result ->
            val purchaseHistoryRecordList = result.purchaseHistoryRecordList
            return@let if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchaseHistoryRecordList != null) {
                purchaseHistoryRecordList
            } else {
                throw BillingException(result.billingResult.responseCode)
            }
        }

        /**
         * Despite the name this acknowledges the purchase; a non-OK code throws BillingException,
         * and no client yields null.
         */
        private suspend fun consumePurchase(
            billingClient: PlayStoreBillingClient,
            queryProductParams: AcknowledgePurchaseParams
        ): BillingResult? = billingClient.billingClient?.acknowledgePurchase(queryProductParams)?.let { result ->
            return@let if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                result
            } else {
                throw BillingException(result.responseCode)
            }
        }

        /**
         * Only the response code is checked here; a non-OK code throws BillingException, and no
         * client yields null.
         */
        private suspend fun queryPurchases(
            billingClient: PlayStoreBillingClient,
            queryProductParams: QueryPurchasesParams
        ): List<Purchase>? = billingClient.billingClient?.queryPurchasesAsync(queryProductParams)?.let { result ->
            return@let if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                result.purchasesList
            } else {
                throw BillingException(result.billingResult.responseCode)
            }
        }

        /**
         * Keys by product ID, so a later entry overwrites an earlier one with the same ID, both
         * within the list and in the existing cache.
         */
        private fun storeProductDetails(playStoreBillingClient: PlayStoreBillingClient, productDetails: List<ProductDetails>) {
            playStoreBillingClient.productDetails.putAll(
                productDetails.associateBy { it.productId }
            )
        }

        // Connects to the store if needed and waits for the connection before the request runs
        private fun <T> Flow<T>.buildStoreFlow(
            playStoreBillingClient: PlayStoreBillingClient,
            message: String,
            timeout: Long = BILLING_INIT_TIMEOUT
        ): Flow<T> = flow {
            // Steps run at collection time, not when the flow is built, so every collection
            // re-checks the client and the connection.
            if (playStoreBillingClient.billingClient == null) {
                createBillingClient(playStoreBillingClient)
            }
            if (!playStoreBillingClient.isConnected.value) {
                startConnection(playStoreBillingClient)
            }
            // Suspends until isConnected becomes true; with the default, a setup that never
            // succeeds fails after 30000 ms, and fetchPurchaseHistory gives up after 3000 ms.
            withTimeout(timeout) {
                playStoreBillingClient.isConnected.first { it }
            }
            // The upstream request runs only after connecting; the following catch wraps timeouts,
            // BillingException and any other upstream error in an IllegalStateException carrying
            // the message and the current connection state.
            emitAll(this@buildStoreFlow)
        }.catch { error ->
            throw IllegalStateException(
                "$message failed. IsConnected: ${playStoreBillingClient.isConnected.value}",
                error
            )
        }
    }

    /**
     * Starts at OK and is changed only by a failed setup; a later successful setup does not reset
     * it.
     */
    private val _billingErrorCode: MutableStateFlow<Int> = MutableStateFlow(BillingClient.BillingResponseCode.OK)
    override val billingErrorCode: StateFlow<Int> = _billingErrorCode.asStateFlow()

    private val _verifyProductRequest: MutableStateFlow<VerifyProductRequest?> = MutableStateFlow(null)
    private val verifyProductRequest: StateFlow<VerifyProductRequest?> = _verifyProductRequest.asStateFlow()

    /**
     * Set true by a successful setup and false on disconnect or activity destruction;
     * buildStoreFlow waits on it.
     */
    private val isConnected = MutableStateFlow(false)

    /**
     * Cache from product ID to details; buyProduct fails with ITEM_UNAVAILABLE for any ID missing
     * here.
     */
    private var productDetails: MutableMap<String, ProductDetails> = mutableMapOf()

    /**
     * Null until the first store flow is collected and again after an activity is destroyed.
     */
    private var billingClient: BillingClient? = null

    override fun fetchProductPriceDetails(productList: HashSet<String>): Flow<PlayStoreResponse?> {
        return flow {
            // One query may only hold products of a single type
            listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP).forEach { productType ->
                val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        productList.map {
                            // Every requested ID is sent with the current type, so for the set {a,
                            // b} two queries run, each holding a and b.
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(it)
                                .setProductType(productType)
                                .build()
                        }
                    )
                    .build()

                // A non-OK response on the SUBS pass throws, so the INAPP pass never runs in that
                // collection.
                val response = queryProductDetails(this@PlayStoreBillingClient, queryProductDetailsParams)
                response?.productDetails?.also {
                    storeProductDetails(this@PlayStoreBillingClient, it)
                }
                // The flow emits twice when both passes succeed: first the SUBS response, then the
                // INAPP one.
                emit(response)
            }
        }.buildStoreFlow(
            playStoreBillingClient = this,
            message = "Fetch Product Price Details From Store"
        )
    }

    override fun acknowledgePurchase(purchase: Purchase): Flow<BillingResult?> {

        return flow {
            emit(
                consumePurchase(
                    this@PlayStoreBillingClient,
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                )
            )
        }.buildStoreFlow(
            playStoreBillingClient = this,
            message = "Acknowledge Purchase"
        )
    }

    override fun fetchPendingPurchases(): Flow<List<Purchase>?> {
        return flow {
            emit(
                queryPurchases(
                    this@PlayStoreBillingClient,
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )
        }.buildStoreFlow(
            playStoreBillingClient = this,
            message = "Fetch Pending Purchases From Store"
        )
    }

    override fun fetchPurchaseHistory(): Flow<List<PurchaseHistoryRecord>?> {
        return flow {
            emit(
                queryPurchaseHistory(
                    this@PlayStoreBillingClient,
                    QueryPurchaseHistoryParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )
        }.buildStoreFlow(
            playStoreBillingClient = this,
            message = "Fetch Purchase History From Store",
            timeout = CHECK_TRIAL_TIMEOUT
        )
    }

    override fun buyProduct(activity: Activity, productId: String): Flow<PurchaseResult> {
        return flow {
            // Details must already be cached by an earlier price fetch, otherwise the flow fails
            // before the purchase screen opens.
            val details = productDetails[productId]
                ?: throw BillingException(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
            val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details)
                .apply {
                    // Only subscriptions carry offer details, so one-time products get no offer
                    // token; for subscriptions the first offer is used.
                    details.subscriptionOfferDetails?.firstOrNull()?.let { setOfferToken(it.offerToken) }
                }
                .build()

            // Clearing the old result first makes the wait below pick up only the outcome of this
            // purchase, not a stale one.
            purchaseResult.value = null
            billingClient?.launchBillingFlow(
                activity,
                BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(productDetailsParams))
                    .build()
            )
            // The outcome arrives through onPurchasesUpdated
            emit(purchaseResult.filterNotNull().first())
        }.buildStoreFlow(
            playStoreBillingClient = this,
            message = "Buy Product"
        )
    }

    /**
     * Written by onPurchasesUpdated; the StateFlow keeps only the latest outcome.
     */
    internal val purchaseResult = MutableStateFlow<PurchaseResult?>(null)
    /**
     * These helpers skip buildStoreFlow, so they neither connect nor wait and return null when no
     * client exists.
     */
    internal suspend fun queryPurchasesFromPlayStore(params: QueryPurchasesParams) = queryPurchases(this, params)
    internal suspend fun queryPurchaseHistoryFromPlayStore(params: QueryPurchaseHistoryParams) = queryPurchaseHistory(this, params)
    internal suspend fun queryProductDetailsFromPlayStore(params: QueryProductDetailsParams) = queryProductDetails(this, params)
    internal fun cacheProductDetails(productDetails: List<ProductDetails>) = storeProductDetails(this, productDetails)
    /**
     * Emits each non-null outcome; as a StateFlow it also replays the latest one to a new
     * collector.
     */
    override val purchaseUpdates: Flow<PurchaseResult> get() = purchaseResult.filterNotNull()

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        // Any non-OK code, or an OK code with no purchases, becomes Cancelled, so store errors are
        // reported the same way as user cancellation.
        purchaseResult.value = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            // Holds the currency code of the first product of the first purchase, taken from the
            // cached details; subscriptions read it from the pricing phase chosen by
            // pricingPhaseOf.
            val productTitle =
                productDetails[purchases.first().products.first()]?.let {
                    if(it.productType == BillingClient.ProductType.SUBS) {
                        it.subscriptionOfferDetails?.let { offers -> pricingPhaseOf(offers) }!!.priceCurrencyCode
                    } else {
                        it.oneTimePurchaseOfferDetails!!.priceCurrencyCode
                    }
                }

            // Holds the price in micros as the store reports it, for example 4990000 for 4.99; the
            // value is -1 when the product is not in the cache.
            val priceInCents =
                productDetails[purchases.first().products.first()]?.let {
                    if(it.productType == BillingClient.ProductType.SUBS) {
                        it.subscriptionOfferDetails?.let { offers -> pricingPhaseOf(offers) }!!.priceAmountMicros
                    } else {
                        it.oneTimePurchaseOfferDetails!!.priceAmountMicros
                    }
                } ?: (-1L)

            // Only the first purchase is reported, with "-" as the currency when the details were
            // not cached.
            PurchaseResult.Success(
                PurchaseDetails(
                    purchase = purchases.first(),
                    currencyCode = productTitle ?: "-",
                    price = priceInCents,
                    salesPosition = null
                )
            )
        } else {
            PurchaseResult.Cancelled
        }
    }

    /**
     * The response code appears only in the message, for example "Billing Error: 4".
     */
    class BillingException(private val responseCode: Int): Exception(
        "Billing Error: $responseCode"
    )

    /**
     * Runs for every activity destroyed in the application; after it, the next store flow creates
     * a new client and connects again.
     */
    override fun onActivityDestroyed(activity: Activity) {
        isConnected.value = false
        billingClient?.endConnection()
        billingClient = null
        application.unregisterActivityLifecycleCallbacks(this)
    }

    private class BillingSetupListener(private val playStoreBillingClient: PlayStoreBillingClient):
        BillingClientStateListener {

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            // Only success marks the client connected; on failure the code is published and
            // isConnected stays false, so waiting flows time out.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                playStoreBillingClient.apply {
                    isConnected.tryEmit(true)
                }
            } else {
                playStoreBillingClient.apply {
                    _billingErrorCode.value = billingResult.responseCode
                }
            }
        }

        /**
         * Marks the client disconnected, so the next store flow calls startConnection again before
         * running its request.
         */
        override fun onBillingServiceDisconnected() {
            playStoreBillingClient.apply {
                isConnected.tryEmit(false)
            }
        }
    }
}
