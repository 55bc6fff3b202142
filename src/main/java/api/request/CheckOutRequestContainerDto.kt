package api.request

import com.google.gson.annotations.SerializedName
import store.dto.PaymentTokenDto

/** The body of verifying a Play Store purchase (SubscriptionApi.verifyPlaystore): the purchase, its price and where it was sold. */
data class CheckOutRequestContainerDto(
    @SerializedName("payment_token")
    val paymentToken: PaymentTokenDto,
    @SerializedName("currency_code")
    val currencyCode: String,
    @SerializedName("price")
    val price: Double,
    @SerializedName("sales_position")
    val salesPosition: String,
)
