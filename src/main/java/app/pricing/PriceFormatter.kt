/*
 * Declares rendering of a numeric amount as a display string for a currency code.
 */
package app.pricing

interface PriceFormatter {
    fun format(currencyCode: String, amount: Double): String
}
