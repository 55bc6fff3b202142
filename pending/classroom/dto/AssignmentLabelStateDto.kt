package classroom.dto

import gson.SerializedName

data class AssignmentLabelStateDto(
    @SerializedName("state")
    val state: SubmissionStatus,
    @SerializedName("date")
    val date: String?,
)
