/*
 * Both names default to null, so a caller can set either one alone.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class UpdateNameRequest(
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null
)
