package app.chatbot

data class TutorialCommand(
    override val text: String?,
    override val action: ChatButtonAction,
    val shouldRestart: Boolean
) : ChatbotCommand(text, true, action)
