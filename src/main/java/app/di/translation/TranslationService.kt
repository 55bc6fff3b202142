/*
 * Defines the translation contract. translate emits TranslationItem values as a Flow, and the
 * nested factory builds a BaseTranslationService for a chosen provider and session.
 */
package app.di.translation

import app.translation.TranslationItem
import kotlinx.coroutines.flow.Flow

interface TranslationService {
    fun translate(
        sourceText: String,
        sourceLanguageCode: String,
        targetLanguageCode: String,
    ): Flow<TranslationItem>

    interface TranslationServiceFactory {
        fun createService(
            provider: TranslationProvider,
            sessionId: String,
        ): BaseTranslationService
    }
}
