package app.dto

import t6.SerializedName

data class AiChatbotEarnedStarDto(
  @SerializedName("star") val star: Int,
  @SerializedName("title") val title: String,
  @SerializedName("sub_title") val description: String?,
)
