/*
 * Wraps an untyped flow so that collectors receive only its Result.Success values, through
 * ResultTypeFilter.
 */
package app.memory.exercise

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialResultFlow(
    private val source: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(ResultTypeFilter(collector))
    }
}
