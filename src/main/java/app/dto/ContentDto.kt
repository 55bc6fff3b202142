/*
 * Lesson content as transcript components, plus translation components that may be null.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class ContentDto(
  @SerializedName("text_list") val transcript: List<LessonContentComponentDto>,
  @SerializedName("translation_list") val translation: List<LessonContentComponentDto>?
)
