/*
 * Requests progress for a list of lesson ids, with an optional learned-language short code.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class LessonProgressByLessonIdRequest(
    @SerializedName("lesson_ids") val lessonIds: List<Long>,
    @SerializedName("learned_language_short_code") val languageCode: String?
)
