package pronunciation

import kotlinx.coroutines.CoroutineScope

/** The microphone permission was granted: the recognizer leaves its idle state, so the next press records. */
internal class PermissionGrantedCoroutine(private val viewModel: PronunciationViewModelImpl) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.speechRecognizerAdapter.cancel()
    }
}
