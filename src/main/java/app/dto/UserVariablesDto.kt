/*
 * Holds extra user variables; userType is null when the key is absent.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class UserVariablesDto(
    @SerializedName("user_type")
    val userType: String?
)
