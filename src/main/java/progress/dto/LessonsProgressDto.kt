/*
 * Gson wrapper turning the "lessons" JSON array into per-lesson progress records.
 */
package progress.dto

import com.google.gson.annotations.SerializedName

data class LessonsProgressDto(@SerializedName("lessons") var lessonsProgress: List<LessonProgressDto>)
