/*
 * Redirect parameters parsed by Gson; the token is typed non-null, both numeric ids nullable.
 */
package referring.params

import com.google.gson.annotations.SerializedName

data class DktRedirectReferringParams(

    @SerializedName("idp_id_token")
    val idpIdToken: String,

    @SerializedName("dkt_assignment_id")
    val dktAssignmentId: Long?,

    @SerializedName("lesson_id")
    val lessonId: Long?,
)
