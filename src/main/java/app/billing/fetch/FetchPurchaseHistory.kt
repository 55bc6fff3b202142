/*
 * Asks the client only for subscription purchase history, not in-app history. It emits that list
 * once, using an empty list when the client returns null.
 */
package app.billing.fetch

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.belriria.student.feature.billing.billing_client.PlayStoreBillingClient
import kotlinx.coroutines.flow.FlowCollector

class FetchPurchaseHistory(private val client: PlayStoreBillingClient) {

    suspend fun collect(collector: FlowCollector<List<*>>) {
        val params = QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        val history = client.queryPurchaseHistoryFromPlayStore(params) ?: listOf()
        collector.emit(history)
    }

}
