package pronunciation

import speech.engine.ErrorResultHolder

/**
 * The record button's mode from the recognizer's state and whether the audio plays: while the audio plays a press
 * stops it first; an idle recognizer (not prepared since the microphone permission was granted) asks for the
 * permission; otherwise the press drives the recognizer.
 */
class PronunciationStateMapper : suspend (ErrorResultHolder, Boolean) -> PronunciationInput {

    override suspend fun invoke(speechState: ErrorResultHolder, isAudioPlaying: Boolean): PronunciationInput = when {
        isAudioPlaying -> PronunciationInput.AUDIO_PLAYBACK
        speechState == ErrorResultHolder.Idle -> PronunciationInput.IDLE
        else -> PronunciationInput.RECORDING
    }
}
