package app.chatbot.emptystate

/** The button shown on the card of the user's next lesson: start it, or continue it. */
enum class LessonProgress {
    START,
    CONTINUE,
}
