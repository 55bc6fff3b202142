/*
 * Gson-mapped product details for a charge alert, holding name, analytics key, currency and price.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class ChargedAlertDto(
    @SerializedName(value = "product_name")
    val productName: String,
    @SerializedName(value = "product_analytic_key")
    val analyticKey: String,
    @SerializedName(value = "product_currency_iso_code")
    val currencyCode: String,
    @SerializedName(value = "product_price")
    val price: Double,
)
