/*
 * Exposes the number of entries in a map StateFlow as a Flow of Int, passing each map to
 * SizeFlowCollector.
 */
package blanks

import app.quiz.PotentialAnswer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class SizeFlow(private val source: StateFlow<Map<Long, PotentialAnswer>>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(SizeFlowCollector(collector))
    }
}
