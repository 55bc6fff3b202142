package classroom.dto

import gson.SerializedName

data class TeacherDto(
    @SerializedName("email")
    val email: String?,
    @SerializedName("fullName")
    val name: String,
    @SerializedName("dkt")
    val dktInfo: TeacherDktInfoDto?,
)
