package app.dto

import t6.SerializedName

data class AnswerDto(
  @SerializedName("id") val id: Long,
  @SerializedName("text") val text: String
)
