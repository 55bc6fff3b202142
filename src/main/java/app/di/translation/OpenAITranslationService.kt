/*
 * Fetches translations through OpenAITranslationApi. The request carries only the source text and
 * the session id fixed at construction, and the language codes passed to fetchTranslation are not
 * part of it.
 */
package app.di.translation

import app.dto.OpenAiTranslateRequest
import app.translation.TranslationItem

class OpenAITranslationService(
    private val openAITranslationApi: OpenAITranslationApi,
    private val sessionId: String,
) : BaseTranslationService() {
    override suspend fun fetchTranslation(
        sourceText: String,
        sourceLanguageCode: String,
        targetLanguageCode: String
    ): String =
        openAITranslationApi.translate(
            OpenAiTranslateRequest(
                message = sourceText,
                sessionId = sessionId,
            )
        ).translatedMessage

    /**
     * Builds every item with showLabel set to false, whatever value the caller passes.
     */
    override fun createTranslationItem(
        sourceText: String,
        translation: String,
        showLabel: Boolean
    ): TranslationItem {
        return TranslationItem(
            originalText = sourceText,
            translatedText = translation,
            showLabel = false,
        )
    }
}
