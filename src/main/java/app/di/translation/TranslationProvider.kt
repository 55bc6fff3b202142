package app.di.translation

/** Who translates the chat: Google for standard chatbots, OpenAI for AI chatbots. */
enum class TranslationProvider {
    GOOGLE,
    OPEN_AI
}
