/*
 * Pairs a lesson's string id in the classroom with its numeric external id.
 */
package classroom.dto

import com.google.gson.annotations.SerializedName

data class AssignmentLessonIdDto(
    @SerializedName("_id")
    val lessonIdInClassroom: String,
    @SerializedName("externalId")
    val externalLessonId: Long,
)
