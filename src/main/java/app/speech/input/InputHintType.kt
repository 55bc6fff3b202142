package app.speech.input

/**
 * The hint shown in the answer field of the speech/text input.
 * TEXT, SPEECH and TEXT_OR_SPEECH are the ones the input layout maps to its hint strings
 * (input_hint_text, input_hint_speech, input_hint_text_or_speech); SR_LISTENING, TYPE_ANSWER and SELECT_OPTION
 * are the states the input view model emits.
 */
enum class InputHintType {
    TEXT,
    SPEECH,
    TEXT_OR_SPEECH,
    SR_LISTENING,
    TYPE_ANSWER,
    SELECT_OPTION,
}
