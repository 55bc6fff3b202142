/*
 * Exposes a state flow as a flow carrying only successful class lookups, by wrapping each
 * downstream collector in one that checks every value.
 */
package classroom.join

import classroom.ClassroomResult
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterIsInstanceFlow(
    private val upstream: StateFlow<Any>,
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(FilterIsInstanceCollector(collector))
    }

    class FilterIsInstanceCollector(
        private val downstream: FlowCollector<Any>,
    ) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            // Errors and any other values are dropped silently, so downstream sees nothing until a
            // success arrives.
            if (value is ClassroomResult.Success) {
                downstream.emit(value)
            }
        }
    }
}
