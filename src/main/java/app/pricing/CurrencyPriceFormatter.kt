/*
 * Formats an amount as a currency string in the default locale's currency style, with the currency
 * taken from an ISO code. For codes in a fixed list, fraction digits are forced to zero. A new
 * NumberFormat is built on every call.
 */
package app.pricing

import java.text.NumberFormat
import java.util.Currency

class CurrencyPriceFormatter : PriceFormatter {
    override fun format(currencyCode: String, amount: Double): String {
        val numberFormat = NumberFormat.getCurrencyInstance().apply {
            // An unknown currency code makes Currency.getInstance throw IllegalArgumentException.
            currency = Currency.getInstance(currencyCode)

            // With zero fraction digits the amount is rounded to a whole number. For example,
            // 1234.6 in "JPY" prints as 1235 with the locale's yen format.
            if (CURRENCIES_WITHOUT_FRACTION_DIGITS.contains(currencyCode)) {
                minimumFractionDigits = 0
                maximumFractionDigits = 0
            }
        }

        return numberFormat.format(amount)
    }

    companion object {
        private val CURRENCIES_WITHOUT_FRACTION_DIGITS = listOf(
            "CLP",
            "CRC",
            "KRW",
            "IDR",
            "JPY",
            "COP",
            "LBP",
            "HUF",
            "MMK",
            "PKR",
            "PYG",
            "RSD",
            "TZS",
            "VND"
        )
    }
}
