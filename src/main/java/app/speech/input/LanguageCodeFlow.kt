/*
 * Emits, for each TargetLanguage upstream, the code of its parentLanguageRes rather than of the
 * language itself, with no deduplication.
 */
package app.speech.input

import com.belriria.student.model.core.TargetLanguage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LanguageCodeFlow(private val flow: Flow<TargetLanguage>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect { language -> collector.emit(language.parentLanguageRes.code) }
    }
}
