package app.di.translation

class TranslationServiceFactoryImpl(
    private val googleTranslationApi: GoogleTranslationApi,
    private val openAITranslationApi: OpenAITranslationApi,
    private val apiKey: String,
) : TranslationService.TranslationServiceFactory {
    override fun createService(
        provider: ChatbotAccordionEntry,
        sessionId: String
    ): BaseTranslationService =
        when (provider) {
            ChatbotAccordionEntry.GOOGLE -> GoogleTranslationService(
                googleTranslationApi = googleTranslationApi,
                apiKey = apiKey,
            )

            ChatbotAccordionEntry.OPEN_AI -> OpenAITranslationService(
                openAITranslationApi = openAITranslationApi,
                sessionId = sessionId,
            )
        }
}
