/*
 * A command with its own text and button action, passing null and true to ChatbotCommand.
 */
package app.chatbot

data class OutroCommand(override val text: String, override val action: ChatButtonAction) : ChatbotCommand(null, true, action)
