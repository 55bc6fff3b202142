/*
 * Carries a coupon parsed from JSON by Gson; both dates stay raw strings and coupon_type maps onto
 * the CouponType enum.
 */
package app.dto

import com.google.gson.annotations.SerializedName
import com.belriria.student.model.user.CouponType

data class CouponDto(
        @SerializedName("code") val code: String,
        @SerializedName("activation_date") val activationDate: String,
        @SerializedName("expiration_date") val expirationDate: String,
        @SerializedName("coupon_type") val type: CouponType,
)
