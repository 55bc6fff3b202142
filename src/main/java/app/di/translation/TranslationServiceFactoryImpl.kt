/*
 * Maps each TranslationProvider to a new service instance on every call, and all instances share
 * the injected Retrofit APIs and API key.
 */
package app.di.translation

class TranslationServiceFactoryImpl(
    private val googleTranslationApi: GoogleTranslationApi,
    private val openAITranslationApi: OpenAITranslationApi,
    private val apiKey: String,
) : TranslationService.TranslationServiceFactory {
    /**
     * The when is used as an expression and has no else branch, so adding a provider constant
     * requires a matching branch here. Only OPEN_AI uses sessionId.
     */
    override fun createService(
        provider: TranslationProvider,
        sessionId: String
    ): BaseTranslationService =
        when (provider) {
            TranslationProvider.GOOGLE -> GoogleTranslationService(
                googleTranslationApi = googleTranslationApi,
                apiKey = apiKey,
            )

            TranslationProvider.OPEN_AI -> OpenAITranslationService(
                openAITranslationApi = openAITranslationApi,
                sessionId = sessionId,
            )
        }
}
