package app.chatbot

/**
 * What a chatbot command or a clickable help message does when it is sent.
 */
enum class ChatButtonAction {
    /** Sends the help text as the user's message. */
    SEND_HELP,

    /** All the goals of the conversation are reached. */
    GOALS_REACHED,

    /** The maximum progress of the conversation is reached. */
    MAX_PROGRESS_REACHED,

    /** The maximum progress of an AI chatbot conversation is reached. */
    AI_MAX_PROGRESS_REACHED,

    /** Both the goals and the maximum progress are reached. */
    GOALS_AND_PROGRESS_REACHED,

    /** Closes the chatbot. */
    CLOSE,

    /** Shows the first part of the feature tutorial. */
    SHOW_FEATURE_TUTORIAL_FIRST_PART,

    /** Shows the second part of the feature tutorial. */
    SHOW_FEATURE_TUTORIAL_SECOND_PART,

    /** Shows the tutorial of the conversation goals. */
    SHOW_GOALS_TUTORIAL,

    /** Ends the tutorial and starts the conversation. */
    START_CONVERSATION,
}
