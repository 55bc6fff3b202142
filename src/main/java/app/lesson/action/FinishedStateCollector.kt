/*
 * Emits true when an upstream value is either Result.Success or Result.Empty, and false for any
 * other value.
 */
package app.lesson.action

import app.model.Result
import kotlinx.coroutines.flow.FlowCollector

class FinishedStateCollector<T>(private val collector: FlowCollector<Boolean?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val isFinished = value is Result.Success<*> || value is Result.Empty<*>
        collector.emit(isFinished)
    }
}
