/*
 * Holds one assignment decoded by Gson from a JSON object; each property is bound to the key in
 * its annotation rather than to its own name.
 */
package classroom.dto

import com.google.gson.annotations.SerializedName

/**
 * Only myResults is a nullable list, and the key lessons fills lessonIds.
 */
data class AssignmentDto(
    @SerializedName("_id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("subTitle")
    val subTitle: String,
    @SerializedName("isVoluntary")
    val isVoluntary: Boolean,
    @SerializedName("deadline")
    val deadline: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("lessons")
    val lessonIds: List<AssignmentLessonIdDto>,
    @SerializedName("myResults")
    val myResults: List<AssignmentLessonResultDto>?,
    @SerializedName("labelState")
    val labelState: AssignmentLabelStateDto,
)
