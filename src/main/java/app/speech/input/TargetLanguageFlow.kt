/*
 * Projects each UserInputArgs emitted upstream to its targetLanguage, producing one emission per
 * upstream value, repeats included, while the wrapped flow is collected.
 */
package app.speech.input

import com.belriria.student.model.core.TargetLanguage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TargetLanguageFlow(private val flow: Flow<UserInputArgs>) : Flow<TargetLanguage> {
    override suspend fun collect(collector: FlowCollector<TargetLanguage>) {
        flow.collect { args -> collector.emit(args.targetLanguage) }
    }
}
