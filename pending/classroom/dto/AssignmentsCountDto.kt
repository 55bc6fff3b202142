package classroom.dto

import gson.SerializedName

data class AssignmentsCountDto(
    @SerializedName("all")
    val all: Int,
    @SerializedName("unresolved")
    val unresolved: Int,
)
