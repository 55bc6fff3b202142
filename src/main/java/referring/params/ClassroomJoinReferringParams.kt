/*
 * Classroom join parameters parsed by Gson; only invitationToken is declared nullable.
 */
package referring.params

import com.google.gson.annotations.SerializedName

data class ClassroomJoinReferringParams(
    @SerializedName("code")
    val classroomCode: String,

    @SerializedName("invitationToken")
    val invitationToken: String?,
)
