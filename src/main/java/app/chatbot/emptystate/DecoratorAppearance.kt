package app.chatbot.emptystate

/** Which parts of the line that links a list card to its neighbours are drawn: none, above, below or both. */
enum class DecoratorAppearance {
    SHOW_NONE,
    SHOW_TOP,
    SHOW_BOTTOM,
    SHOW_BOTH,
}
