package app.memory.exercise

import kotlinx.coroutines.flow.FlowCollector

// Passes on only positions that have no entry in the observed map yet.
class UnknownItemFilter(
    private val collector: FlowCollector<Int>,
    private val viewModel: MemoryExerciseViewModelImpl
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Reads the current map on each emission, so later map changes affect only later
        // positions.
        if (viewModel.observePages().value.containsKey(value).not())
            collector.emit(value)
    }
}
