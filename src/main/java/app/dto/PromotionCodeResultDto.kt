/*
 * Gson model pairing a message and a required coupon with an optional user.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class PromotionCodeResultDto(
    @SerializedName("message")
    val message: String,
    @SerializedName("coupon")
    val coupon: CouponDto,
    @SerializedName("user")
    val user: UserDto?
)
