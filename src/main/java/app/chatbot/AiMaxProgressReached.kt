/*
 * Singleton command carrying only the AI_MAX_PROGRESS_REACHED action, with no text or typing.
 */
package app.chatbot

data object AiMaxProgressReached : ChatbotCommand(
    text = null,
    shouldTyping = false,
    action = ChatButtonAction.AI_MAX_PROGRESS_REACHED
)
