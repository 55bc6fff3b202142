/*
 * A teacher as Gson decodes it; name comes from key fullName, while email and dktInfo may be null.
 */
package classroom.dto

import com.google.gson.annotations.SerializedName

data class TeacherDto(
    @SerializedName("email")
    val email: String?,
    @SerializedName("fullName")
    val name: String,
    @SerializedName("dkt")
    val dktInfo: TeacherDktInfoDto?,
)
