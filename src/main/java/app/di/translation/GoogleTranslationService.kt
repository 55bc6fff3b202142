/*
 * Adapts GoogleTranslationApi to BaseTranslationService. Each fetch sends the API key stored at
 * construction along with the caller's text and language codes, asks for the "text" format, and
 * returns the translated string taken from the response DTO.
 */
package app.di.translation

class GoogleTranslationService(
    private val googleTranslationApi: GoogleTranslationApi,
    private val apiKey: String,
) : BaseTranslationService() {
    override suspend fun fetchTranslation(
        sourceText: String,
        sourceLanguageCode: String,
        targetLanguageCode: String
    ): String {
        return googleTranslationApi.translate(
            apiKey = apiKey,
            originalText = sourceText,
            sourceLanguageCode = sourceLanguageCode,
            targetLanguageCode = targetLanguageCode,
            format = "text",
        ).getTranslatedText()
    }

}
