package pronunciation

import kotlinx.coroutines.CoroutineScope

/** The play button: stops a running recording first (cancels the recognizer), then plays or pauses the audio. */
internal class PlayButtonClickCoroutine(
    private val state: PronunciationInput,
    private val viewModel: PronunciationViewModelImpl,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (state == PronunciationInput.RECORDING) {
            viewModel.speechRecognizerAdapter.cancel()
        }
        viewModel.audioPlayerViewModel.onPlaybackButtonClicked()
    }
}
