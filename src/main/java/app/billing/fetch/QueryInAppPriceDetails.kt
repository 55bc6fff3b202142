/*
 * Turns a list of in-app product ids into a map from product id to PriceDetails. The ids go
 * through QueryProductDetailsById, whose response reaches the nested collector. That collector
 * checks the billing result, caches the returned details on the client and forwards the map to the
 * caller's collector.
 */
package app.billing.fetch

import shop.billing.PlayStoreResponse
import com.android.billingclient.api.BillingClient
import com.belriria.student.feature.billing.billing_client.PlayStoreBillingClient
import kotlinx.coroutines.flow.FlowCollector
import billing.price.PriceDetails

class QueryInAppPriceDetails(private val productIds: List<String>, private val client: PlayStoreBillingClient) {
    suspend fun collect(collector: FlowCollector<Map<String, PriceDetails>>) {
        // With no ids the store is not queried and an empty map is emitted, so a combining caller
        // still receives a value.
        if (productIds.isNotEmpty()) {
            QueryProductDetailsById(productIds, BillingClient.ProductType.INAPP, client)
                .collect(InAppPriceDetailsCollector(client, collector))
        } else {
            collector.emit(mapOf())
        }
    }

    class InAppPriceDetailsCollector(private val client: PlayStoreBillingClient,
                                     private val collector: FlowCollector<Map<String, PriceDetails>>) :
        FlowCollector<PlayStoreResponse> {
        override suspend fun emit(value: PlayStoreResponse) {
            // Any response code other than OK ends collection with an exception instead of
            // emitting, so the downstream collector receives nothing.
            if (value.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Caching runs before the mapping, so the details stay stored even if building a
                // price entry fails.
                client.cacheProductDetails(value.productDetails)
                // Currency and micros come from the one-time purchase offer. With associateBy, a
                // repeated product id keeps its last entry.
                val list = value.productDetails
                    .map {
                        PriceDetails(
                            it.productId,
                            it.oneTimePurchaseOfferDetails!!.priceCurrencyCode,
                            it.oneTimePurchaseOfferDetails!!.priceAmountMicros
                        )
                    }
                    .associateBy { it.productId }
                collector.emit(list)
            } else {
                throw Exception("Billing Client Error")
            }
        }

    }
}
