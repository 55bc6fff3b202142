/*
 * One exercise option that holds only a label string.
 */
package app.chatbot

data class ChatbotExerciseOption(
    val label: String,
)
