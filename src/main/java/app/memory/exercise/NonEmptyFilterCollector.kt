/*
 * Wraps another list collector and forwards only non-empty lists, so empty emissions never reach
 * the delegate.
 */
package app.memory.exercise

import kotlinx.coroutines.flow.FlowCollector

class NonEmptyFilterCollector<T>(
    private val delegate: FlowCollector<List<T>>
) : FlowCollector<List<T>> {

    override suspend fun emit(value: List<T>) {
        if (value.isNotEmpty()) {
            delegate.emit(value)
        }
    }
}
