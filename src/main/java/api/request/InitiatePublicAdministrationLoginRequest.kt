/*
 * Starts a public administration login by sending a single auth token as auth.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class InitiatePublicAdministrationLoginRequest(
    @SerializedName("auth") val publicAdministrationAuthToken: String
)
