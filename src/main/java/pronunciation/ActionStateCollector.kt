/*
 * Routes each pair of input state and UI event to the view model: record clicks go to handleState
 * with their touch, and play clicks start a playback coroutine.
 */
package pronunciation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ActionStateCollector(
    private val viewModel: PronunciationViewModelImpl,
) : FlowCollector<Pair<PronunciationInput, PronunciationUiEvent>> {

    override suspend fun emit(value: Pair<PronunciationInput, PronunciationUiEvent>) {
        val (state, event) = value
        when (event) {
            is PronunciationUiEvent.RecordButtonClicked -> viewModel.handleState(state, event.touchEvent)
            PronunciationUiEvent.PlayButtonClicked -> {
                // This is launched in viewModelScope rather than the collector's own coroutine, so
                // the playback work lives until the view model is cleared.
                viewModel.viewModelScope.launch(block = PlayButtonClickCoroutine(state, viewModel))
            }
        }
    }
}
