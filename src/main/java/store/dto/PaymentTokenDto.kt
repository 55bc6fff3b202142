package store.dto

/**
 * DTO with the data of a product bought by the user.
 */
data class PaymentTokenDto(
    val orderId: String?,
    val packageName: String,
    val productId: String,
    val purchaseTime: Long,
    val purchaseToken: String
)
