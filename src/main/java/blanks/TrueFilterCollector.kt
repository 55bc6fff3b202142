/*
 * Forwards true values and drops false ones, so false, true, false emits one true.
 */
package blanks

import kotlinx.coroutines.flow.FlowCollector

class TrueFilterCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            downstream.emit(value)
        }
    }
}
