/*
 * Builds a single product-details query in which every id gets the same product type, then emits
 * the client's response once to the collector.
 */
package app.billing.fetch

import shop.billing.PlayStoreResponse
import com.android.billingclient.api.QueryProductDetailsParams
import com.belriria.student.feature.billing.billing_client.PlayStoreBillingClient
import kotlinx.coroutines.flow.FlowCollector

class QueryProductDetailsById(val productIds: List<String>, val productType: String, val client: PlayStoreBillingClient) {
    suspend fun collect(collector: FlowCollector<PlayStoreResponse>) {
        val productDetailsList = productIds.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(productType)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(productDetailsList).build()
        // A null response is never emitted. It raises IllegalStateException, which propagates to
        // whoever is collecting.
        client.queryProductDetailsFromPlayStore(params)?.let {
            collector.emit(it)
        } ?: throw IllegalStateException("Billing client: Product details not found!")
    }
}
