package classroom.dto

import gson.SerializedName

data class ClassroomClassDktInfoDto(
    @SerializedName("tanarId")
    val teacherId: Long,
)
