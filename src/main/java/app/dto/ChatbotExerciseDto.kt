/*
 * Exercise prompt with a title and an optional list of options.
 */
package app.dto

data class ChatbotExerciseDto(
  val title: String,
  val options: List<ChatbotExerciseOptionDto>?
)
