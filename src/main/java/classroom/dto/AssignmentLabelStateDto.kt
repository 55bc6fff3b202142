/*
 * Gson-decoded label for an assignment: a submission status plus an optional date string.
 */
package classroom.dto

import com.google.gson.annotations.SerializedName

data class AssignmentLabelStateDto(
    @SerializedName("state")
    val state: SubmissionStatus,
    @SerializedName("date")
    val date: String?,
)
