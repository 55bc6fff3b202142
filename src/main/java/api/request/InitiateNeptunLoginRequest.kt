/*
 * Starts a Neptun login by sending an auth token, an institute id and the source language as lang.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class InitiateNeptunLoginRequest(
    @SerializedName("auth") val neptunAuthToken: String,
    @SerializedName("institute_id") val instituteId: String,
    @SerializedName("lang") val neptunSourceLanguage: String
)
