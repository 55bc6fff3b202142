/*
 * Wraps a StateFlow so each collector sees only its Result.Success values; StateFlow collection
 * never completes, so collect ends only through cancellation or an exception.
 */
package app.exercise.picture

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceFlow(
    private val source: StateFlow<*>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val downstream = FilterIsInstanceCollector<Any?>(collector)
        source.collect(downstream)
    }
}
