package app.chatbot

/**
 * Base class for the commands and messages of the chatbot
 */
sealed class ChatbotCommand(
        /**
         * Text of the command
         */
        open val text: String? = null,
        open val isClickable: Boolean = false,
        open val action: ChatButtonAction? = null,
        open val shouldTyping: Boolean = true) {
    /**
     * Not a constructor parameter; defaults to false unless a subclass overrides it.
     */
    open val shouldRestart: Boolean = false

    /** The text the message shows and sends. */
    fun getMessageText(): String? = text
}
