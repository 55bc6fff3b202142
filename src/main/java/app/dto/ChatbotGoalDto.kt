/*
 * Gson-mapped chatbot goal identified by tag, with name and reached state.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class ChatbotGoalDto(
  @SerializedName("tag") val tag: String,
  @SerializedName("name") val name: String,
  @SerializedName("reached") val isReached: Boolean
)
