/*
 * Pairs a product id with a currency code and a Long price.
 */
package billing.price

data class PriceDetails(
    val productId: String,
    val currencyCode: String,
    val actualPrice: Long,
)
