/*
 * Gson body pairing an integer action_type code with an integer value.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class UserActionRequest(
    @SerializedName("action_type")
    val actionType: Int,
    @SerializedName("value")
    val value: Int
)
