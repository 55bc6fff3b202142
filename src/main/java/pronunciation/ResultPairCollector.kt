/*
 * Classifies each touch pair with TouchGestureUtils and offers the gesture to the view model's
 * event flow as RecordButtonClicked, without suspending.
 */
package pronunciation

import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair

internal class ResultPairCollector(private val viewModel: PronunciationViewModelImpl) : FlowCollector<Pair<TouchEvent?, TouchEvent?>> {

    override suspend fun emit(value: Pair<TouchEvent?, TouchEvent?>) {
        viewModel.event.tryEmit(PronunciationUiEvent.RecordButtonClicked(TouchGestureUtils.classifyGesture(value)))
    }
}
