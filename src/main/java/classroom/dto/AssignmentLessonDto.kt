/*
 * Describes one lesson of an assignment for Gson; id, title and stars carry no annotation, so
 * their property names serve as the JSON keys.
 */
package classroom.dto

import app.lesson.progress2.CompletionStatus
import expressions.overview.LessonAvailabilityStatus
import lesson2.LessonType2
import com.google.gson.annotations.SerializedName

/**
 * Key completed fills solutionStatus and key status fills availabilityStatus.
 */
data class AssignmentLessonDto(
    val id: Long,
    val title: String,
    @SerializedName("sub_title") val subTitle: String,
    val stars: Int?,
    @SerializedName("completed") val solutionStatus: CompletionStatus,
    @SerializedName("status") val availabilityStatus: LessonAvailabilityStatus,
    @SerializedName("lesson_type") val type: LessonType2,
    @SerializedName("solution_percentage") val solutionPercentage: Int
)
