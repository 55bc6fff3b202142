/*
 * Splits the requested products by their isSubscription flag. It runs the subscription and in-app
 * price lookups as two flows, merges their maps keyed by product id, and emits the merged map
 * once.
 */
package app.billing.fetch

import shop.billing.PriceDetailsQueryParam
import com.belriria.student.feature.billing.billing_client.PlayStoreBillingClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import billing.price.PriceDetails

class FetchProductPriceDetails(private val products: HashSet<PriceDetailsQueryParam>, private val client: PlayStoreBillingClient) {

    suspend fun collect(collector: FlowCollector<Map<String, PriceDetails>>) {
        val productSets = products.groupBy { it.isSubscription }
        val subs = productSets[true]?.map { it.productId } ?: listOf()
        val inApp = productSets[false]?.map { it.productId } ?: listOf()

        // combine emits only after both flows have emitted, and first() takes that first merged
        // value and cancels the rest. If either flow ends without emitting, first() throws
        // NoSuchElementException. In t1 + t2, an id present in both maps keeps the in-app value.
        val priceDetails = combine(
            flow { SubscriptionPriceQuery(subs, client).collect(this) },
            flow { QueryInAppPriceDetails(inApp, client).collect(this) }
        ) { t1, t2 ->
            t1 + t2
        }.first()
        collector.emit(priceDetails)

    }

}
