package classroom.dto

import gson.SerializedName

data class AssignmentLessonIdDto(
    @SerializedName("_id")
    val lessonIdInClassroom: String,
    @SerializedName("externalId")
    val externalLessonId: Long,
)
