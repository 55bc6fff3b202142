package app.memory.exercise

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// Merges the incoming pairs into the card animation map, then clears the current selection.
class PairsUpdater(
    private val viewModel: MemoryExerciseViewModelImpl
) : FlowCollector<List<Pair<ItemPosition, CardAnimationState>>> {
    override suspend fun emit(value: List<Pair<ItemPosition, CardAnimationState>>) {
        viewModel.mutableCardAnimations.update {
            it + value
        }
        viewModel.selectedCardPosition.tryEmit(null)
    }
}
