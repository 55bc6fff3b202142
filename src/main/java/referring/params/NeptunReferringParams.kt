/*
 * Gson-parsed parameters with every field nullable, so a missing JSON key yields null.
 */
package referring.params

import com.google.gson.annotations.SerializedName

data class NeptunReferringParams(
    @SerializedName("token")
    val token: String?,

    @SerializedName("instituteId")
    val instituteId: String?,

    @SerializedName("lang")
    val languageCode: String?
)
