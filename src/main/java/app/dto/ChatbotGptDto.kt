/*
 * Gson-mapped chatbot persona with voice, pitch, language, image, role and situation summary.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class ChatbotGptDto(
  @SerializedName("id") val id: Long,
  @SerializedName("name") val name: String,
  @SerializedName("voice") val voice: Int,
  @SerializedName("pitch") val pitch: Int,
  @SerializedName("lang_code") val languageCode: String,
  @SerializedName("image") val partnerImageUri: String,
  @SerializedName("role") val role: String,
  @SerializedName("situation_summary") val situationSummary: String,
)
