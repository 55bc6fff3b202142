/*
 * Chat message whose button action is always ChatButtonAction.SEND_HELP.
 */
package app.chatbot

data class ChatHelp(override val text: String, override val isClickable: Boolean) :
    ChatMessage(text, isClickable, ChatButtonAction.SEND_HELP)
