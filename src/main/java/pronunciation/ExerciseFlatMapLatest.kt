/*
 * Used by ExerciseCollector under transformLatest, so a newer state cancels this collection and
 * starts a new one paired with that state.
 */
package pronunciation

import kotlinx.coroutines.flow.FlowCollector

internal class ExerciseFlatMapLatest(
    private val viewModel: PronunciationViewModelImpl,
) : suspend (FlowCollector<Pair<PronunciationInput, PronunciationUiEvent>>, PronunciationInput) -> Unit {

    // Forwards every UI event together with the latest state.
    override suspend fun invoke(
        collector: FlowCollector<Pair<PronunciationInput, PronunciationUiEvent>>,
        state: PronunciationInput,
    ) {
        // Suspends for as long as event keeps emitting, so cancellation or completion of event
        // ends this call.
        viewModel.event.collect(ActionPairFlowCollector(collector, state))
    }
}
