/*
 * Single option label; without SerializedName, JSON keys must equal property names.
 */
package app.dto

data class ChatbotExerciseOptionDto(
  val label: String
)
