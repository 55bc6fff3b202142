package app.memory.exercise

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// Merges the incoming pairs into the card animation map (the next tap starts a new selection: see the view model's scan).
class PairsUpdater(
    private val viewModel: MemoryExerciseViewModelImpl
) : FlowCollector<List<Pair<Int, MemoryAnimation>>> {
    override suspend fun emit(value: List<Pair<Int, MemoryAnimation>>) {
        viewModel._cardAnimationsByPosition.update {
            // Adding a list to a map means a position already present gets the incoming animation
            // instead.
            it + value
        }
    }
}
