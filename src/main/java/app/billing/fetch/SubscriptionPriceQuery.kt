/*
 * Fetches prices for subscription products by querying their ids as "subs" details through
 * QueryProductDetailsById. Each response is checked and its details are cached on the client. A
 * map from product id to currency code and micros amount is then emitted to the caller's
 * collector. An empty id list skips the query and emits an empty map.
 */
package app.billing.fetch

import billing.price.PriceDetails
import com.android.billingclient.api.BillingClient
import com.belriria.student.feature.billing.billing_client.PlayStoreBillingClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import pricing.pricingPhaseOf
import shop.billing.PlayStoreResponse

class SubscriptionPriceQuery(
    private val productIds: List<String>, private val billingClient: PlayStoreBillingClient
) {
    suspend fun collect(collector: FlowCollector<Map<String, PriceDetails>>) {
        // Both branches yield Unit, so the if expression itself is the return value.
        return if (productIds.isNotEmpty()) {
            flow<PlayStoreResponse> {
                QueryProductDetailsById(productIds, "subs", billingClient).collect(this)
            }.collect(
                SubscriptionPriceCollector(
                    billingClient, collector
                )
            )
        } else {
            collector.emit(emptyMap())
            Unit
        }
    }

    internal class SubscriptionPriceCollector(
        private val billingClient: PlayStoreBillingClient,
        private val collector: FlowCollector<Map<String, PriceDetails>>
    ) : FlowCollector<PlayStoreResponse> {
        override suspend fun emit(playStoreResponse: PlayStoreResponse) {
            when (playStoreResponse.billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    billingClient.cacheProductDetails(
                        playStoreResponse.productDetails
                    )
                    collector.emit(playStoreResponse.productDetails.map {
                        // The !! below throws a NullPointerException when a product has no
                        // subscription offer details, which fails the whole emission rather than
                        // skipping that product.
                        val pricingPhase = it.subscriptionOfferDetails?.let(::pricingPhaseOf)
                        PriceDetails(it.productId,
                            pricingPhase!!.priceCurrencyCode,
                            pricingPhase.priceAmountMicros
                        )
                    }.associateBy { it.productId })
                }

                else -> {
                    // Any response code other than OK ends the flow with this exception, which
                    // reaches whoever called collect.
                    throw Exception("Billing Client Error")
                }
            }
        }
    }
}
