/*
 * Declares an answer-input contract that extends the cursor text-input state. Callers drive it
 * with commands such as starting and stopping listening, resetting, and showing feedback or
 * errors, and read its state back through StateFlow2 observers.
 */
package app.speech.input

import app.exercise.AnswerItem
import com.belriria.student.model.core.TargetLanguage
import speech.engine.SpeechRecognizerAdapter
import flow.StateFlow2
import keyboard.KeyboardState

interface SpeechInputView: input.cursor.TextInputState {

    fun getSpeechEvents(): SpeechRecognizerAdapter
    /**
     * Takes the same three values that UserInputArgs carries, and a null characterLimit is
     * accepted.
     */
    fun setLanguageOptions(
        targetLanguage: TargetLanguage,
        isSrEnabled: Boolean,
        characterLimit: Int?
    )

    fun stopListening()
    fun observeFeedback(): StateFlow2<InteractionState>
    fun showFeedback(input: InteractionState)
    fun showError(error: KeyboardState)
    fun observeButtonState(): StateFlow2<ButtonState>
    fun observeSendState(): StateFlow2<ButtonState>
    fun observeSrEnabled(): StateFlow2<Boolean>
    fun startListening()
    fun resetInput()
    /**
     * Emits a nullable limit, the same type setLanguageOptions accepts.
     */
    fun observeCharacterLimit(): StateFlow2<Int?>
    fun observeInputMode(): StateFlow2<InputHintType?>
    fun observeOptions(): StateFlow2<List<AnswerItem>>
    fun observeLoading(): StateFlow2<Boolean>
    fun observeErrors(): StateFlow2<KeyboardState>
}
