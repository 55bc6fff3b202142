package app.chatbot

/**
 * Phase of the chatbot conversation, as the messages being typed by the bot belong to it.
 */
enum class ChatbotMessageType {
    /** The feature tutorial that introduces the chatbot and its goals. */
    TUTORIAL,

    /** The bot answers the user's message. */
    BOT_ROUND,

    /** The learner answers the bot. */
    USER_ROUND,

    /** The conversation is over (goals or maximum progress reached). */
    OUTRO,
}
