/*
 * Runs the action pipeline: transformLatest restarts event handling for each state, and every
 * resulting state-event pair goes to ActionStateCollector.
 */
package pronunciation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.transformLatest

internal class ExerciseCollector(private val viewModel: PronunciationViewModelImpl) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope : CoroutineScope) = viewModel.state.transformLatest(ExerciseFlatMapLatest(viewModel)).collect(ActionStateCollector(viewModel))
}
