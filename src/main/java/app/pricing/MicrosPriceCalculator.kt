/*
 * Converts a price in micros to an amount by dividing by one million as a Double. For example,
 * 2_990_000 micros gives 2.99.
 */
package app.pricing

class MicrosPriceCalculator : PriceCalculator {

    override fun toAmount(micros: Long): Double {
        return micros / STORE_DIVISOR
    }

    companion object {
        private const val STORE_DIVISOR = 1_000_000.0
    }
}
