package store.dto

import com.google.gson.annotations.SerializedName

/**
 * Model that represents purchase item present in history list
 */
data class PurchaseHistory(
    @SerializedName("productId") val productId: String,
    @SerializedName("purchaseToken") val purchaseToken: String,
    @SerializedName("purchaseTime") val purchaseTime: Long,
    @SerializedName("quantity") val quantity: Int
)
