/*
 * Command with no text that carries only the GOALS_AND_PROGRESS_REACHED button action.
 */
package app.chatbot

data object GoalsAndMaxProgressReached : ChatbotCommand(action = ChatButtonAction.GOALS_AND_PROGRESS_REACHED)
