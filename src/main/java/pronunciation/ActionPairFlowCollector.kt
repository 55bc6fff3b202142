package pronunciation

import kotlinx.coroutines.flow.FlowCollector

/** Pairs each UI event with the record button's [state] at the time. */
class ActionPairFlowCollector(
    private val downstream: FlowCollector<Pair<PronunciationInput, PronunciationUiEvent>>,
    private val state: PronunciationInput,
) : FlowCollector<PronunciationUiEvent> {

    override suspend fun emit(value: PronunciationUiEvent) = downstream.emit(state to value)
}
