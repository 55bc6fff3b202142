package app.speech.input

/**
 * What the user can do with the speech input: speak and type, only type, or nothing.
 */
enum class InteractionState {
    ENABLED,
    TYPING_ONLY,
    DISABLED,
}
