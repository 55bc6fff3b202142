/*
 * Emits the characterLimit of each UserInputArgs from the wrapped flow, one value per upstream
 * emission, repeats included.
 */
package app.speech.input

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntegerFlow(private val flow: Flow<UserInputArgs>) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        flow.collect { args -> collector.emit(args.characterLimit) }
    }
}
