/*
 * Holds the promotion code from JSON key c; stays null when absent.
 */
package referring.params

import com.google.gson.annotations.SerializedName

data class PromotionCodeParams(
    @SerializedName(value = "c")
    val code: String? = null
)
