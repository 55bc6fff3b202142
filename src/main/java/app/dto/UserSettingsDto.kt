/*
 * Wraps the list of boolean settings sent under the options key.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class UserSettingsDto(
    @SerializedName("options")
    val settings: List<UserSettingDto>
)
