package app.dto

import t6.SerializedName

data class ChatbotGoalDto(
  @SerializedName("tag") val tag: String,
  @SerializedName("name") val name: String,
  @SerializedName("reached") val isReached: Boolean
)
