package app.chatbot.emptystate

/** Where a lesson table is shown: in the lesson's content, or in the grammar helper of an exercise. */
enum class LessonAppearance {
    LESSON_CONTENT,
    GRAMMAR_HELPER,
}
