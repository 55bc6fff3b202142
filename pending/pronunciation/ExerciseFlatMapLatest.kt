package pronunciation

import kotlinx.coroutines.flow.FlowCollector

class ExerciseFlatMapLatest(
    private val viewModel: PronunciationViewModelImpl,
) : suspend (FlowCollector<Pair<PronunciationUiEvent, PronunciationState>>, PronunciationState) -> Unit {

    // Forwards every UI event together with the latest state.
    override suspend fun invoke(
        collector: FlowCollector<Pair<PronunciationUiEvent, PronunciationState>>,
        state: PronunciationState,
    ) {
        viewModel.event.collect(ActionPairFlowCollector(collector, state))
    }
}
