/*
 * Command with no text that carries only the GOALS_REACHED button action.
 */
package app.chatbot

data object GoalsReached : ChatbotCommand(action = ChatButtonAction.GOALS_REACHED)
