/*
 * Emits true downstream when an upstream value is a Result.Empty, and false for any other value.
 */
package app.lesson.action

import app.model.Result
import kotlinx.coroutines.flow.FlowCollector

class ErrorStateCollector<T>(private val collector: FlowCollector<Boolean?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val isError = value is Result.Empty<*>
        collector.emit(isError)
    }
}
