/*
 * Holds a user's payment and subscription state, parsed by Gson with each property bound to the
 * JSON key named in its SerializedName annotation. It is nested in SubscriptionStateDto.
 */
package app.dto

import com.google.gson.annotations.SerializedName
import com.belriria.student.model.user.ActivationType
import com.belriria.student.model.user.SubscriptionProvider
import com.belriria.student.model.user.SubscriptionStatus
import store.dto.ProductInfoDto

data class PaymentDto(
    @SerializedName("status")
    val isPro: Boolean,
    @SerializedName("activation_type")
    val activationType: ActivationType?,
    @SerializedName("rex_end_date")
    val endDate: String?,
    @SerializedName("subscription_status")
    val subscriptionStatus: SubscriptionStatus?,
    @SerializedName("subscription_provider")
    val subscriptionProvider: SubscriptionProvider,
    @SerializedName("product")
    val product: ProductInfoDto?,
    @SerializedName("status_text")
    val proStatusText: String,
    @SerializedName("charged_alert")
    val chargedAlertInfo: ChargedAlertDto?
)
