/*
 * Gson body carrying the integer level under the key user_level.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class UpdateLevelRequest(
    @SerializedName("user_level")
    val userLevel: Int
)
