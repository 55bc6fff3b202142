/*
 * Forwards to the wrapped collector only the values for which TouchGestureUtils.isShortTap returns
 * false.
 */
package app.chatbot

import kotlinx.coroutines.flow.FlowCollector
import pronunciation.TouchGestureUtils

class FilterNotCollector<T>(val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a Pair, or this cast throws ClassCastException.
        if (!TouchGestureUtils.isShortTap(value as Pair<*, *>)) {
            downstream.emit(value)
        }
    }
}
