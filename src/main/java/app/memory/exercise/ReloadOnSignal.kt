package app.memory.exercise

import kotlinx.coroutines.flow.FlowCollector

// Runs the view model's request again on every emitted signal.
class ReloadOnSignal(private val viewModel: MemoryExerciseViewModelImpl) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        // The signal value is ignored; every emission triggers a validation request.
        viewModel.onValidationRequested()
    }
}
