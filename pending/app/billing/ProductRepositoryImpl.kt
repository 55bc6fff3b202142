package app.billing

import android.app.Activity
import api.SubscriptionApi
import store.dto.PaymentTokenDto
import api.request.CheckOutRequestContainerDto
import app.billing.fetch.BillingRepository
import app.pricing.PriceLabeler
import app.user.repository.toDtoFromResponse
import app.user.repository.toUser
import billing.price.PriceDetails
import com.belriria.student.model.billing.Product
import com.belriria.student.model.billing.sales.SalesPosition
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.*
import shop.billing.PriceDetailsQueryParam
import shop.billing.PurchaseDetails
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

    override val billingErrorCode: StateFlow<Int> = billingClient.connectionState

    override fun launchPurchaseFlow(activity: Activity, productId: String) =
            billingClient.launchPurchaseFlow(activity, productId)


    override fun getProductsFlow(): Flow<Boolean> = billingClient.purchaseUpdates
            .map { update -> update.isSuccess }

    override fun getProducts(): Flow<List<Product>> =
            flow {
                emit(productApi.getProductList().productInfoList.map { it.toProduct() })
            }.flatMapLatest { products -> getProductsWithPrices(products) }

    override fun verifyPendingPurchases(): Flow<User> = flow {
        val user = billingClient.getPurchases().map {
            it.asFlow().flatMapConcat { pendingPurchase ->
                val storeId = pendingPurchase.purchase.products.first()
                billingClient.queryProductDetails(
                        listOf(PriceDetailsQueryParam(storeId, pendingPurchase.isSubscription))
                ).map { details ->
                    details.getValue(storeId)
                }.flatMapLatest { priceDetails ->
                    verifyProduct(
                            PurchaseDetails(
                                    purchase = pendingPurchase.purchase,
                                    currencyCode = priceDetails.currencyCode,
                                    price = priceDetails.price,
                                    salesPosition = SalesPosition.SHOP,
                            )
                    )
                }
            }.last()
        }.first()

        emit(user)
    }

    override val trialPeriodAlreadyUsed: Flow<Boolean>
        get() = flow {
            emit(verifyPendingPurchases().map { it.hasBoughtSubscriptionBefore }.first())
        }

    override fun getPriceForProduct(product: Product): Flow<Product> =
            flowOf(listOf(product))
                    .flatMapLatest { products -> getProductsWithPrices(products) }
                    .map { it.first() }

    override fun verifyProduct(purchaseDetails: PurchaseDetails): Flow<User> = flow {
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

        billingClient.queryPurchaseDetails(purchaseDetails.purchase).first()

        emit(user)
    }

    // Queries the store prices of the products and of their related full price and cheapest products
    private fun getProductsWithPrices(products: List<Product>): Flow<List<Product>> {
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
        return billingClient.queryProductDetails(queryParams.distinct())
                .map { priceDetails ->
                    products.map { product ->
                        product.copy(price = priceDetails[product.storeId]?.let { formatPrice(it) })
                    }
                }
    }

    private fun formatPrice(priceDetails: PriceDetails): String =
            priceAdapter.format(priceDetails.currencyCode, priceDetails.price)

}
