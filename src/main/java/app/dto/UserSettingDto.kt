/*
 * One named boolean setting, read from the option and value keys.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class UserSettingDto(
    @SerializedName("option")
    val key: String,
    @SerializedName("value")
    val value: Boolean
)
