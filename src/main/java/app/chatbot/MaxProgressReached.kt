/*
 * Command with no text that carries only the MAX_PROGRESS_REACHED button action.
 */
package app.chatbot

data object MaxProgressReached : ChatbotCommand(action = ChatButtonAction.MAX_PROGRESS_REACHED)
