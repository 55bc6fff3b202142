/*
 * Declares the conversion from a price in micros to a plain Double amount.
 */
package app.pricing

interface PriceCalculator {
    fun toAmount(micros: Long): Double
}
