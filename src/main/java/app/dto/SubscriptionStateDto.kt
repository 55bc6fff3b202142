/*
 * Gson model combining the payment state and the promotion offer, both required.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class SubscriptionStateDto(
    @SerializedName("payment")
    val payment: PaymentDto,
    @SerializedName("promotion")
    val promotion: PromotionDto
)
