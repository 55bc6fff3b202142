/*
 * Gson reads the JSON "poll_token" value into this single-field holder.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class InitiateZeroPasswordLoginDto(
    @SerializedName("poll_token")
    val pollToken: String
)
