/*
 * One lesson result decoded by Gson, tied to its lesson through a nested AssignmentLessonIdDto.
 */
package classroom.dto

import com.google.gson.annotations.SerializedName

/**
 * The JSON key result fills solutionRatio.
 */
data class AssignmentLessonResultDto(
    @SerializedName("_id")
    val id: String,
    @SerializedName("solutionDate")
    val solutionDate: String,
    @SerializedName("lateSubmission")
    val lateSubmission: Boolean,
    @SerializedName("lesson")
    val lessonIds: AssignmentLessonIdDto,
    @SerializedName("result")
    val solutionRatio: Float,
)
