package rex

import classroom.dto.AssignmentLessonDto
import com.google.gson.annotations.SerializedName

/** The learning-path lessons of the given ids with the user's progress (LessonEvaluationApi.getRexLessonsByIds). */
data class RexLessonsDto(
    @SerializedName("lessons")
    val lessons: List<AssignmentLessonDto>,
)
