package app.memory.exercise

import kotlinx.coroutines.flow.FlowCollector

// Passes on only positions that are not among the found cards.
class UnselectedItemFilter(
    private val collector: FlowCollector<Int>,
    private val viewModel: MemoryExerciseViewModelImpl
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Checks the current set on each emission; a position found later is dropped from then on.
        if (viewModel.foundCardPositions.value.contains(value).not())
            collector.emit(value)
    }
}
