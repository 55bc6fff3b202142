/*
 * Wraps the store billing client and the subscription server API in a product repository whose
 * results are Kotlin flows. Product lists come from the server and are priced by looking up the
 * store's product details, which the price labeler then formats. A purchase passes from the
 * store's purchase stream to server verification and is acknowledged with the store only after
 * that, which yields the updated user. Pending purchases and purchase history are read from the
 * billing client and sent to the server through the same verification and restore calls.
 */
package app.billing

import android.app.Activity
import api.SubscriptionApi
import store.dto.PaymentTokenDto
import api.request.CheckOutRequestContainerDto
import api.request.RestorePurchaseRequest
import store.dto.PurchaseHistory
import app.billing.fetch.BillingRepository
import app.pricing.PriceLabeler
import app.user.repository.toDtoFromResponse
import app.user.repository.toUser
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import billing.price.PriceDetails
import com.belriria.student.model.billing.Product
import com.belriria.student.model.billing.sales.SalesPosition
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.*
import pricing.pricingPhaseOf
import shop.billing.PendingPurchase
import shop.billing.PriceDetailsQueryParam
import shop.billing.PurchaseDetails
import shop.billing.PurchaseResult
import shop.billing.RestorePurchaseResponse
import shop.billing.toProduct

class ProductRepositoryImpl(
        private val productApi: SubscriptionApi,
        private val billingClient: BillingRepository,
        private val priceAdapter: PriceLabeler
) : ProductRepository {

    companion object {
        // Play Store prices are given in millionths of the currency unit
        private const val PLAY_STORE_DIVIDER = 1000000.0
    }

    override val billingErrorCode: StateFlow<Int> = billingClient.billingErrorCode

    /**
     * Only successful results get through, so the collector sees no emission for any other
     * PurchaseResult.
     */
    override fun launchPurchaseFlow(activity: Activity, productId: String): Flow<PurchaseDetails> =
            billingClient.buyProduct(activity, productId)
                    .filterIsInstance<PurchaseResult.Success>().map { it.purchaseDetails }


    /**
     * Emits true for each successful purchase update and false for any other result.
     */
    override fun getProductsFlow(): Flow<Boolean> = billingClient.purchaseUpdates
            .map { update -> update is PurchaseResult.Success }

    override fun getProducts(): Flow<List<Product>> =
            flow {
                // The server is called once per collection, and flatMapLatest then swaps the plain
                // list for a copy carrying store prices.
                emit(productApi.getProductList().productInfoList.map { it.toProduct() })
            }.flatMapLatest { products -> getProductsWithPrices(products) }

    override fun verifyPendingPurchases(): Flow<User?> = flow {
        // Only the first emission of the pending purchases is used, and each purchase is treated
        // as a subscription. flatMapConcat verifies them one after another, and lastOrNull keeps
        // only the last verified user, which is null when nothing is pending.
        val user = billingClient.fetchPendingPurchases().map {
            it.orEmpty().map { purchase -> PendingPurchase(purchase, isSubscription = true) }.asFlow().flatMapConcat { pendingPurchase ->
                val storeId = pendingPurchase.purchase.products.first()
                queryProductDetails(
                        listOf(PriceDetailsQueryParam(storeId, pendingPurchase.isSubscription))
                ).map { details ->
                    details.getValue(storeId)
                }.flatMapLatest { priceDetails ->
                    verifyProduct(
                            PurchaseDetails(
                                    purchase = pendingPurchase.purchase,
                                    currencyCode = priceDetails.currencyCode,
                                    price = priceDetails.actualPrice,
                                    salesPosition = SalesPosition.SHOP,
                            )
                    )
                }
            }.lastOrNull()
        }.first()

        emit(user)
    }

    override val trialPeriodAlreadyUsed: Flow<Boolean>
        get() = flow {
            // verifyPendingPurchases emits null when nothing is pending, so the !! throws in that
            // case.
            emit(verifyPendingPurchases().map { it!!.subscriptionState.promotion.isUsedTrialBefore }.first())
        }

    /**
     * Reuses the list pricing path for one product, and first() cannot fail because the priced
     * list keeps the input's size.
     */
    override fun getPriceForProduct(product: Product): Flow<Product> =
            flowOf(listOf(product))
                    .flatMapLatest { products -> getProductsWithPrices(products) }
                    .map { it.first() }

    override fun verifyProduct(purchaseDetails: PurchaseDetails): Flow<User> = flow {
        // The micros price is converted to currency units, so 4990000 becomes 4.99. A null sales
        // position is sent as the SHOP id.
        val user = productApi.verifyPlaystore(
                CheckOutRequestContainerDto(
                        paymentToken = PaymentTokenDto(
                                purchaseTime = purchaseDetails.purchase.purchaseTime,
                                orderId = purchaseDetails.purchase.orderId,
                                packageName = purchaseDetails.purchase.packageName,
                                productId = purchaseDetails.purchase.products.first(),
                                purchaseToken = purchaseDetails.purchase.purchaseToken
                        ),
                        currencyCode = purchaseDetails.currencyCode,
                        price = purchaseDetails.price.div(PLAY_STORE_DIVIDER),
                        salesPosition = purchaseDetails.salesPosition?.id ?: SalesPosition.SHOP.id
                )
        ).userDto.toDtoFromResponse().toUser()

        // The purchase is acknowledged only after the server call returns, so a failed
        // verification leaves it unacknowledged. The user is emitted only after the
        // acknowledgement's first emission.
        billingClient.acknowledgePurchase(purchaseDetails.purchase).first()

        emit(user)
    }

    // Sends the store's purchase history to the server, which restores the subscription found in it
    override fun restorePurchases(): Flow<RestorePurchaseResponse> = billingClient.fetchPurchaseHistory().map { history ->
        val response = productApi.restorePurchase(RestorePurchaseRequest(history.orEmpty().map {
            // Each history record is reduced to its first product id.
            PurchaseHistory(it.products.first(), it.purchaseToken, it.purchaseTime, it.quantity)
        }))
        // A missing user stays null, and a null message becomes an empty string.
        RestorePurchaseResponse(response.user?.toDtoFromResponse()?.toUser(), response.message.orEmpty())
    }

    // Queries the store prices of the products and of their related full price and cheapest products
    private fun getProductsWithPrices(products: List<Product>): Flow<List<Product>> {
        // Related full price and cheapest ids are always queried as subscriptions, whatever the
        // main product's type. distinct then drops repeated id and type pairs.
        val queryParams = buildList {
            for (product in products) {
                add(PriceDetailsQueryParam(product.storeId, product.type.isSubscription))
                val relatedFullPriceProductId = product.relatedFullPriceProductId
                if (relatedFullPriceProductId != null) {
                    add(PriceDetailsQueryParam(relatedFullPriceProductId, true))
                }
                val relatedCheapestProductId = product.relatedCheapestProductId
                if (relatedCheapestProductId != null) {
                    add(PriceDetailsQueryParam(relatedCheapestProductId, true))
                }
            }
        }
        return queryProductDetails(queryParams.distinct())
                .map { priceDetails ->
                    products.map { product ->
                        product.copy(formattedPrice = priceDetails[product.storeId]?.let { formatPrice(it) } ?: product.formattedPrice)
                    }
                }
    }

    private fun formatPrice(priceDetails: PriceDetails): String =
            priceAdapter.format(priceDetails.currencyCode, priceDetails.actualPrice)

    // The store prices of the queried products by product id: a subscription's from its subscription offer,
    // any other product's from its one-time offer
    private fun queryProductDetails(queryParams: List<PriceDetailsQueryParam>): Flow<Map<String, PriceDetails>> = flow {
        // The ids go into a set, so each id is fetched once even when it is queried as both types.
        // toList gathers every emission of the fetch, and null results are dropped.
        val details = billingClient.fetchProductPriceDetails(queryParams.mapTo(HashSet()) { it.productId })
                .toList().filterNotNull().flatMap { it.productDetails }
        emit(queryParams.mapNotNull { param ->
            details.firstOrNull {
                // Both the id and the subscription flag must match, so details fetched as a
                // subscription never answer a one-time query for the same id.
                it.productId == param.productId && (it.productType == BillingClient.ProductType.SUBS) == param.isSubscription
            }?.let { toPriceDetails(it) }
        }.associateBy { it.productId })
    }

    private fun toPriceDetails(details: ProductDetails): PriceDetails {
        // When pricingPhaseOf gives no phase, or there are no subscription offers, the one-time
        // offer is used instead, and the !! throws if that is missing too.
        val pricingPhase = details.subscriptionOfferDetails?.let { pricingPhaseOf(it) }
        return if (pricingPhase != null) {
            PriceDetails(details.productId, pricingPhase.priceCurrencyCode, pricingPhase.priceAmountMicros)
        } else {
            val offer = details.oneTimePurchaseOfferDetails!!
            PriceDetails(details.productId, offer.priceCurrencyCode, offer.priceAmountMicros)
        }
    }

}
