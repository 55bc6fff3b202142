package app.speech.input

/**
 * The state of the speech-input buttons: the SR_ states are the microphone's (speech recognition idle, loading,
 * started), the others the submit/send button's, enabled or disabled.
 */
enum class ButtonState {
    SR_IDLE,
    SR_LOADING,
    SR_STARTED,
    SUBMIT,
    SUBMIT_DISABLED,
    SEND,
    SEND_DISABLED,
}
