package classroom.dto

import gson.SerializedName

data class AssignmentPagingResponseDto(
    @SerializedName("result")
    val assignments: List<AssignmentDto>,
    val total: Int,
    val limit: Int,
    val page: Int
)
