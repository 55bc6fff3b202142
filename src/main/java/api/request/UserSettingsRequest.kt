/*
 * Sends a map of setting names to boolean flags under the JSON key option.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class UserSettingsRequest(
    @SerializedName("option")
    val settings: Map<String, Boolean>
)
