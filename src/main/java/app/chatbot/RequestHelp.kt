/*
 * A single chat command that always carries the SEND_HELP button action and passes false to
 * ChatbotCommand.
 */
package app.chatbot

data object RequestHelp : ChatbotCommand("helpuiinput", false, ChatButtonAction.SEND_HELP)
