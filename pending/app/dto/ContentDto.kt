package app.dto

import t6.SerializedName

data class ContentDto(
  @SerializedName("text_list") val transcript: List<LessonContentComponentDto>,
  @SerializedName("translation_list") val translation: List<LessonContentComponentDto>?
)
