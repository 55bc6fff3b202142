/*
 * Queries the store in sequence, subscriptions first and then in-app products. It keeps only
 * purchases whose isAcknowledged flag is false, wraps each one with its subscription flag, and
 * emits one combined list per collect call.
 */
package app.billing.fetch

import shop.billing.PendingPurchase
import com.android.billingclient.api.QueryPurchasesParams
import com.belriria.student.feature.billing.billing_client.PlayStoreBillingClient
import kotlinx.coroutines.flow.FlowCollector

/**
 * Bu dosya, abonelik ve uygulama içi ürün alımları arasından beklemede olan (pending) alımları PlayStore'dan sorgulayan sınıfı içerir.
 */
class FetchPendingPurchases(val client: PlayStoreBillingClient) {

    suspend fun collect(collector: FlowCollector<List<PendingPurchase>>) {
        // A null result from the client becomes an empty list, so the emit below always runs, even
        // when nothing is pending. The "subs" and "inapp" literals are the values of
        // BillingClient.ProductType.SUBS and INAPP.
        val subsPurchases = client.queryPurchasesFromPlayStore(QueryPurchasesParams.newBuilder().setProductType("subs").build())
            ?.filter { !it.isAcknowledged }
            ?.map { PendingPurchase(purchase = it, isSubscription = true) } ?: listOf()
        val inAppPurchases = client.queryPurchasesFromPlayStore(QueryPurchasesParams.newBuilder().setProductType("inapp").build())
            ?.filter { !it.isAcknowledged }
            ?.map { PendingPurchase(purchase = it, isSubscription = false) } ?: listOf()
        // Subscriptions come first in the emitted list. For example, one unacknowledged
        // subscription and two unacknowledged in-app purchases give a three-element list that
        // starts with the subscription.
        collector.emit(subsPurchases + inAppPurchases)
    }

}
