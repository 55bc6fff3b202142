package classroom.dto

import gson.SerializedName

data class TeacherDktInfoDto(
    @SerializedName("instituteUserId")
    val instituteUserId: Long
)
