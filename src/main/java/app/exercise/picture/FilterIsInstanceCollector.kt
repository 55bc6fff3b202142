/*
 * Collector stage that forwards only Result.Success values downstream and silently drops every
 * other value, including null.
 */
package app.exercise.picture

import app.model.Result
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceCollector<T>(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is Result.Success<*>) {
            downstream.emit(value as Any)
        }
    }
}
