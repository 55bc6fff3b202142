/*
 * Exercise with a title and an options list that may be null.
 */
package app.chatbot

data class ChatbotExercise(
    val title: String,
    val options: List<ChatbotExerciseOption>?,
)
