/*
 * Turns each ErrorResultHolder state into an active flag that is true for Listening or Loading and
 * false for every other state, one emission per upstream value.
 */
package app.speech.input

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import speech.engine.ErrorResultHolder

class SrActiveFlow(
    private val flow: Flow<ErrorResultHolder>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect { state ->
            collector.emit(state is ErrorResultHolder.Listening || state is ErrorResultHolder.Loading)
        }
    }
}
