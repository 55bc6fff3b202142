// Stand-in for Google Play Billing Library's billing-ktx suspend extensions (queryProductDetails,
// queryPurchasesAsync, queryPurchaseHistory, acknowledgePurchase) and their results ProductDetailsResult,
// PurchasesResult and PurchaseHistoryResult, which no registry serves in the version the code uses;
// billing is a store service that is not rebuilt here.
package com.android.billingclient.api

class ProductDetailsResult internal constructor(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?
)

class PurchasesResult internal constructor(
    val billingResult: BillingResult,
    val purchasesList: List<Purchase>
)

class PurchaseHistoryResult internal constructor(
    val billingResult: BillingResult,
    val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?
)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    productDetailsResult(params)

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    purchasesResult(params)

suspend fun BillingClient.queryPurchaseHistory(params: QueryPurchaseHistoryParams): PurchaseHistoryResult =
    purchaseHistoryResult(params)

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    acknowledgeResult(params)
