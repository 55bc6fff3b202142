/*
 * Gson target holding the auth token read from JSON key authentication.
 */
package referring.params

import com.google.gson.annotations.SerializedName

data class PublicAdministrationReferringParams(
    @SerializedName("authentication")
    val publicAdministrationAuthToken: String
)
