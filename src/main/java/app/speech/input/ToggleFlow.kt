/*
 * Emits the isSrEnabled flag of each UserInputArgs upstream, one value per upstream emission,
 * repeats included.
 */
package app.speech.input

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToggleFlow(private val flow: Flow<UserInputArgs>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect { args -> collector.emit(args.isSrEnabled) }
    }
}
