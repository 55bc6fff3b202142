package classroom.dto

import gson.SerializedName

data class ClassroomLeaveDto(
    @SerializedName("deleted")
    val deleted: Boolean,
)
