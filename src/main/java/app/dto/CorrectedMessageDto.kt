/*
 * Response pairing the original message with its corrected version, mapped by Gson.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class CorrectedMessageDto(
  @SerializedName("message") val originalMessage: String,
  @SerializedName("corrected_message") val correctedMessage: String
)
