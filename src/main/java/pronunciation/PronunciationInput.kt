package pronunciation

/** What the record button does now: ask for the microphone (idle / while the audio plays) or drive the recognizer. */
enum class PronunciationInput {
    IDLE,
    AUDIO_PLAYBACK,
    RECORDING,
}
