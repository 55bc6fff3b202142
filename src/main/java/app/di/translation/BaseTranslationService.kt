package app.di.translation

import app.translation.TranslationItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

abstract class BaseTranslationService(
) : TranslationService {
    private val cache = mutableMapOf<String, String>()

    final override fun translate(
        sourceText: String,
        sourceLanguageCode: String,
        targetLanguageCode: String,
    ): Flow<TranslationItem> =
        flow {
            // Same source and target language: the text is returned as it is, without a request.
            if (sourceLanguageCode == targetLanguageCode) {
                emit(createTranslationItem(sourceText, sourceText, false))
                return@flow
            }
            val translation = cache.getOrPut(sourceText) {
                fetchTranslation(sourceText, sourceLanguageCode, targetLanguageCode)
            }
            emit(createTranslationItem(sourceText, translation, true))
        }

    abstract suspend fun fetchTranslation(
        sourceText: String,
        sourceLanguageCode: String,
        targetLanguageCode: String
    ): String

    open fun createTranslationItem(
        sourceText: String,
        translation: String,
        showLabel: Boolean
    ): TranslationItem {
        return TranslationItem(
            originalText = sourceText,
            translatedText = translation,
            showLabel = showLabel
        )
    }
}
