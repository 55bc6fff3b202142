/*
 * Chatbot command starting a situation, defaulting to empty text, no restart and no typing
 * indicator.
 */
package app.chatbot

data class SituationStartCommand(
    override val text: String? = "",
    override val action: ChatButtonAction,
    override val shouldRestart: Boolean = false,
    override val shouldTyping: Boolean = false
) : ChatbotCommand(text = text, shouldTyping = shouldTyping, action = action)
