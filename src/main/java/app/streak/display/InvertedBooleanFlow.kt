/*
 * Emits the logical opposite of each Boolean from the upstream flow, wrapping the downstream
 * collector on each collect call so that true becomes false and false becomes true.
 */
package app.streak.display

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InvertedBooleanFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(InvertedBooleanCollector(collector))
    }

    class InvertedBooleanCollector<T>(
        private val collector: FlowCollector<T>
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            collector.emit((!value) as T)
        }

    }
}
