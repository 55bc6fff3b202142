/*
 * Forwards a value only when it is a Pair with both elements non-null. Any other value makes the
 * cast throw ClassCastException.
 */
package app.memory.exercise

import kotlinx.coroutines.flow.FlowCollector

class NonNullPairCollector<T : Any>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val (id1, id2) = value as Pair<*, *>
        if (id1 != null && id2 != null) {
            downstream.emit(value)
        }
    }
}
