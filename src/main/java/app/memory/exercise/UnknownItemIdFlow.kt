/*
 * Chains onto ItemIdFlow. A position not among the found cards passes only if the observed pages
 * map also lacks it.
 */
package app.memory.exercise

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnknownItemIdFlow(
    private val source: ItemIdFlow,
    private val viewModel: MemoryExerciseViewModelImpl
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(UnknownItemFilter(collector, viewModel))
    }
}
