/*
 * Gson body sending a list of PurchaseHistory entries under the key previous_purchases.
 */
package api.request

import store.dto.PurchaseHistory
import com.google.gson.annotations.SerializedName

data class RestorePurchaseRequest(
    @SerializedName("previous_purchases")
    val previousPurchases: List<PurchaseHistory>
)
