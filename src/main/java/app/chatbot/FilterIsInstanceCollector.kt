/*
 * Forwards only values that are ErrorResultHolder.ErrorResult to the wrapped collector and drops
 * every other value.
 */
package app.chatbot

import kotlinx.coroutines.flow.FlowCollector
import speech.engine.ErrorResultHolder

class FilterIsInstanceCollector<T>(val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ErrorResultHolder.ErrorResult) {
            downstream.emit(value)
        }
    }
}
