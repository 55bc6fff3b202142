/*
 * Maps each incoming Boolean to an exercise id, reading the view model's current exercise once per
 * value.
 */
package blanks

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class AudioIdFlowCollector(
    private val downstream: FlowCollector<Long?>,
    private val viewModel: BlanksViewModelImpl
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val exercise = viewModel.observeCurrentExercise().first()
        // A false flag or no exercise gives null, so true with exercise id 5 emits 5.
        val id = if (exercise == null || !value) {
            null
        } else {
            exercise.id
        }
        downstream.emit(id)
    }
}
