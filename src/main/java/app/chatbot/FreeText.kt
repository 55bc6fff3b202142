package app.chatbot

/**
 * A free text message; not clickable.
 */
data class FreeText(override val text: String) : ChatbotCommand(text)
