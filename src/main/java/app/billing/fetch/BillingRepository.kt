package app.billing.fetch

import android.app.Activity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import shop.billing.PlayStoreResponse
import shop.billing.PurchaseResult

/** The store's billing: product prices, purchases and their acknowledgement (PlayStoreBillingClient). */
interface BillingRepository {

    /** The response code of the last failed connection to the store (OK while none failed). */
    val billingErrorCode: StateFlow<Int>

    /** The outcomes of the purchase flows, as the store reports them. */
    val purchaseUpdates: Flow<PurchaseResult>

    fun fetchProductPriceDetails(productList: HashSet<String>): Flow<PlayStoreResponse?>

    fun acknowledgePurchase(purchase: Purchase): Flow<BillingResult?>

    fun fetchPendingPurchases(): Flow<List<Purchase>?>

    fun fetchPurchaseHistory(): Flow<List<PurchaseHistoryRecord>?>

    fun buyProduct(activity: Activity, productId: String): Flow<PurchaseResult>
}
