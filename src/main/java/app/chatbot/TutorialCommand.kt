/*
 * Tutorial chatbot command that always requests the typing indicator.
 */
package app.chatbot

data class TutorialCommand(
    override val text: String?,
    override val action: ChatButtonAction,
    override val shouldRestart: Boolean
) : ChatbotCommand(text, true, action)
