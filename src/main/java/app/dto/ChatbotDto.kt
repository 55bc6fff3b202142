/*
 * Gson-mapped chatbot profile holding its endpoint, voice and pitch settings, language, partner
 * image and goals.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class ChatbotDto(
  @SerializedName("id") val id: Long,
  @SerializedName("name") val name: String,
  @SerializedName("endpoint") val endpoint: String,
  @SerializedName("partner") val partner: String,
  @SerializedName("voice") val voice: Int,
  @SerializedName("solved_teachbot_expression_test") val solvedTeachBotExpressionTest: Boolean,
  @SerializedName("pitch") val pitch: Int,
  @SerializedName("lang_code") val languageCode: String,
  @SerializedName("image_for_4_0") val partnerImageUri: String,
  @SerializedName("goals") val goals: List<ChatbotGoalDto>
)
