/*
 * Gson body that sends the promotion code under the key coupon_code.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class PromotionCodeRequest(
    @SerializedName("coupon_code") val promotionCode: String
)
