/*
 * Forwards only Result.Success values and drops anything else, including other Result types,
 * without error.
 */
package app.memory.exercise

import app.model.Result
import kotlinx.coroutines.flow.FlowCollector

class ResultTypeFilter(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        (value as? Result.Success<*>)?.let { collector.emit(it) }
    }
}
