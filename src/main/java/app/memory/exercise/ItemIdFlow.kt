/*
 * Wraps a flow of card positions and drops positions that are already among the found cards,
 * checked at each emission.
 */
package app.memory.exercise

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemIdFlow(
    private val source: Flow<Int>,
    private val viewModel: MemoryExerciseViewModelImpl
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(UnselectedItemFilter(collector, viewModel))
    }
}
