/*
 * Declares building a display label from a currency code and a price in micros.
 */
package app.pricing

interface PriceLabeler {
    fun format(
        currencyCode: String,
        priceAmountMicros: Long
    ): String
}
