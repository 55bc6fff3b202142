package app.dto

import t6.SerializedName

data class CorrectedMessageDto(
  @SerializedName("message") val originalMessage: String,
  @SerializedName("corrected_message") val correctedMessage: String
)
