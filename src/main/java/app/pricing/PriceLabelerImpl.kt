/*
 * Builds a price label in two steps. The PriceCalculator first turns micros into an amount, and
 * the PriceFormatter then renders it for the currency code. For example, 4_990_000 micros in "USD"
 * become 4.99, which is then formatted. The locale provider is held by the class, but format does
 * not read it.
 */
package app.pricing

import java.util.Locale

class PriceLabelerImpl(
    private val priceCalculator: PriceCalculator,
    private val priceFormatter: PriceFormatter,
    private val locale: javax.inject.Provider<Locale>
) :
    PriceLabeler {
    override fun format(
        currencyCode: String,
        priceAmountMicros: Long
    ): String {
        val amount = priceCalculator.toAmount(priceAmountMicros)
        return priceFormatter.format(currencyCode, amount)
    }
}
