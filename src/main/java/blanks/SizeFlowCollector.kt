/*
 * Forwards only the entry count of each map, so a map holding three answers emits 3.
 */
package blanks

import app.quiz.PotentialAnswer

import kotlinx.coroutines.flow.FlowCollector

class SizeFlowCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Map<Long, PotentialAnswer>> {
    override suspend fun emit(value: Map<Long, PotentialAnswer>) {
        downstream.emit(value.size)
    }
}
