/*
 * Connects a speech recognizer and a text input to the flows an input view observes. The view
 * pushes setup through setLanguageOptions, and that single argument value drives the target
 * language, the speech-recognition toggle, the character limit and the special-character list.
 * Recognizer events and partial results are kept as state, written into the shared text input, and
 * combined with the typed text and the interaction state into button states and an input hint. The
 * text input is shared: methods of TextInputState delegate to it, and the init blocks also write
 * into it.
 */
package app.speech.input

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.di.ChatbotRepository
import app.exercise.AnswerItem
import app.exercise.AnswerState
import keyboard.KeyboardState
import app.quiz.PotentialAnswer
import app.user.repository.UserRepository
import com.belriria.student.model.core.TargetLanguage
import input.cursor.TextInputState
import input.cursor.TextInputStateImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pronunciation.TouchEvent
import speech.engine.ErrorResultHolder
import speech.engine.SpeechRecognizerAdapter

/**
 * textInserter is both the delegate behind the public TextInputState methods and the object the
 * init blocks write recognition text into, so both sides see one text and cursor.
 */
class UserInputViewModel(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val specialCharactersProvider: ChatbotRepository,
    private val speechRecognizerAdapter: SpeechRecognizerAdapter,
    private val textInserter: TextInputStateImpl
) : BaseViewModelImpl(crashlytics, userRepository) , SpeechInputView, TextInputState by textInserter {

    /**
     * Stays null until setLanguageOptions runs; arguments drops nulls, so every flow derived from
     * it waits for the first real value.
     */
    private val _arguments = MutableStateFlow<UserInputArgs?>(null)
    private val arguments = _arguments.filterNotNull()
    private val _specialCharactersInUpperCase = MutableStateFlow(false)
    private val specialCharactersAreUpperCase = _specialCharactersInUpperCase.asStateFlow()
    /**
     * Eager sharing keeps the latest language even when no view is subscribed; null until
     * arguments arrive.
     */
    private val targetLanguage = TargetLanguageFlow(arguments).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )
    /**
     * Rebuilt whenever the language code or the case flag changes; emptyList until the first
     * language code exists.
     */
    private val specialCharacters = combine(
        LanguageCodeFlow(targetLanguage.filterNotNull()),
        specialCharactersAreUpperCase,
        ::createSpecialCharacterItems
    ).stateIn(viewModelScope, whileViewSubscribed, emptyList<AnswerItem>())
    private val isSrEnabled = ToggleFlow(arguments).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        false
    )
    /**
     * Started eagerly so recognizer output produced before a view subscribes is still held as the
     * latest value.
     */
    private val partialResult = speechRecognizerAdapter.getPartialResult().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )
    /**
     * Idle is the starting state until the adapter emits its first event.
     */
    private val speechRecognizerState = speechRecognizerAdapter.getEvents().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ErrorResultHolder.Idle
    )

    private val showRecordButtonLoading = SrActiveFlow(speechRecognizerState).stateIn(
        viewModelScope,
        whileViewSubscribed,
        false
    )
    private val _keyboardState = MutableStateFlow(KeyboardState.CLOSED)
    private val keyboardState = _keyboardState.asStateFlow()
    private val _interactionState = MutableStateFlow(InteractionState.ENABLED)
    private val interactionState = _interactionState.asStateFlow()
    private val shouldShowSpecialCharacters =
        combine(
            keyboardState,
            specialCharacters,
            ShowSpecialCharsCombiner()
        ).stateIn(viewModelScope, whileViewSubscribed, false)
    private val srButtonState = combine(
        isSrEnabled,
        speechRecognizerState,
        SrButtonStateCombiner()
    ).stateIn(viewModelScope, whileViewSubscribed, ButtonState.SUBMIT_DISABLED)

    init {
        // Inserts the final or partial recognition text into the input
        viewModelScope.launch {
            // This collects getEvents() a second time, separately from speechRecognizerState;
            // collectLatest cancels handling of an older pair as soon as either the state or the
            // partial text changes.
            combine(
                getSpeechEvents().getEvents(),
                partialResult
            ) { recognizerState, partialText -> recognizerState to partialText }
                .collectLatest { (recognizerState, partialText) ->
                    when (recognizerState) {
                        is ErrorResultHolder.Success -> {
                            textInserter.insertResult(
                                recognizerState.result
                            )
                        }

                        is ErrorResultHolder.Failure -> {}
                        else -> {
                            // Any state other than Success or Failure, such as Listening or
                            // Partial, writes the current partial text; a null partial writes
                            // nothing.
                            if (partialText != null) {
                                textInserter.insertResult(partialText)
                            }
                        }
                    }
                }
        }

        // Keeps the text cursor in sync with the recognizer state
        viewModelScope.launch {
            speechRecognizerState.collect { recognizerState ->
                when (recognizerState) {
                    is ErrorResultHolder.Listening -> {
                        // On Listening the text is split at the cursor; Success and Failure bring
                        // the cursor back.
                        textInserter.splitAtCursor()
                    }
                    is ErrorResultHolder.Success -> textInserter.showCursor()
                    is ErrorResultHolder.Failure -> textInserter.showCursor()
                    else -> {}
                }
            }
        }
    }

    private val sendButtonState = combine(
        isSrEnabled,
        speechRecognizerState,
        textInserter.userInputText,
        interactionState
    ) { isSrEnabled, recognizerState, userText, currentFeedbackState ->
        val isTextNotEmpty = !userText.isNullOrBlank()
        // Branches are checked in order and the first match wins. Example: recognition on, state
        // Listening, text "abc" gives SEND_DISABLED, because the first branch matches before the
        // text is looked at.
        when {
            isSrEnabled && (recognizerState == ErrorResultHolder.Listening || recognizerState == ErrorResultHolder.Ended) -> {
                ButtonState.SEND_DISABLED
            }
            !isSrEnabled && (recognizerState == ErrorResultHolder.Listening || recognizerState == ErrorResultHolder.Ended) -> {
                ButtonState.SUBMIT_DISABLED
            }
            // When the recognizer is neither Listening nor Ended, TYPING_ONLY with non-blank text
            // gives SEND whatever the recognition flag is.
            currentFeedbackState == InteractionState.TYPING_ONLY && isTextNotEmpty -> {
                ButtonState.SEND
            }
            // Blank means null, empty or only whitespace, so "  " counts as no text.
            !isSrEnabled && !isTextNotEmpty -> ButtonState.SUBMIT_DISABLED
            !isSrEnabled && isTextNotEmpty -> ButtonState.SUBMIT
            isSrEnabled && isTextNotEmpty -> ButtonState.SEND
            else -> ButtonState.SEND_DISABLED
        }
    }.stateIn(viewModelScope, whileViewSubscribed, ButtonState.SUBMIT_DISABLED)

    private val inputHintType = combine(
        isSrEnabled,
        speechRecognizerState,
        textInserter.userInputText,
        interactionState
    ) { isSrEnabled, recognizerState, userText, currentFeedbackState ->
        val isTextNotEmpty = !userText.isNullOrBlank()
        when {
            isSrEnabled && recognizerState is ErrorResultHolder.Listening -> {
                InputHintType.SR_LISTENING
            }
            // A Partial state shows the listening hint even when recognition is off.
            recognizerState is ErrorResultHolder.Partial -> {
                InputHintType.SR_LISTENING
            }
            currentFeedbackState == InteractionState.TYPING_ONLY -> {
                InputHintType.TYPE_ANSWER
            }
            !isSrEnabled && !isTextNotEmpty -> {
                InputHintType.TYPE_ANSWER
            }
            !isSrEnabled && isTextNotEmpty || isSrEnabled && isTextNotEmpty -> null
            currentFeedbackState == InteractionState.DISABLED -> {
                InputHintType.SELECT_OPTION
            }
            else -> {
                InputHintType.TYPE_ANSWER
            }
        }
    }.stateIn(viewModelScope, whileViewSubscribed, InputHintType.TYPE_ANSWER)

    /**
     * Stays null until arguments arrive and no view is subscribed.
     */
    private val characterLimit = IntegerFlow(arguments.filterNotNull())
        .stateIn(viewModelScope, whileViewSubscribed, null)

    /**
     * Builds one item per character for the language code in DEFAULT state, none selected, with
     * both ids equal to the character's index. Example: characters "é","ñ" give ids 0 and 1.
     */
    private fun createSpecialCharacterItems(
        languageCode: String,
        upperCase: Boolean
    ): ArrayList<AnswerItem> {
        val characters = specialCharactersProvider.charactersFor(languageCode = languageCode)
        val items = arrayListOf<AnswerItem>()
        for ((index, character) in characters.withIndex()) {
            val state = AnswerState.DEFAULT
            val id = index.toLong()
            items.add(
                AnswerItem(
                    state = state,
                    answer = PotentialAnswer(
                        text = if (upperCase) character.uppercaseChar().toString() else character.toString()
                            .lowercase(),
                        id = id,
                        isSelected = false
                    ),
                    id = id
                )
            )
        }
        return items
    }

    override fun observeCharacterLimit() = characterLimit

    // Toggles upper case for the special characters
    override fun resetInput() = _specialCharactersInUpperCase.update { !it }

    override fun setLanguageOptions(
        targetLanguage: TargetLanguage,
        isSrEnabled: Boolean,
        characterLimit: Int?
    ) {
        // Replacing the value re-derives the language, the recognition toggle and the character
        // limit from this one object.
        _arguments.value = UserInputArgs(
            targetLanguage = targetLanguage,
            isSrEnabled = isSrEnabled,
            characterLimit = characterLimit
        )
    }

    override fun getSpeechEvents(): SpeechRecognizerAdapter {
        return speechRecognizerAdapter
    }

    override fun observeSrEnabled() = shouldShowSpecialCharacters
    override fun startListening() {
        // stopListening clears the text first, so a new recognition starts from an empty input;
        // the touch-down event is stamped with uptime milliseconds.
        stopListening()
        speechRecognizerAdapter.handleTouchEvent(TouchEvent.ActionDownEvent(SystemClock.uptimeMillis()))
    }
    override fun stopListening() {
        // Clearing the text also changes sendButtonState and inputHintType, which both read
        // userInputText.
        textInserter.userInputText.value = ""
    }
    override fun observeInputMode() = inputHintType

    override fun observeErrors() = keyboardState

    override fun showError(keyboardState: KeyboardState) {
        // The keyboard state also feeds shouldShowSpecialCharacters, which observeSrEnabled
        // returns.
        _keyboardState.value = keyboardState
    }

    override fun setCursorPosition(offset: Int) {
        textInserter.setCursorPosition(offset)
    }

    override fun observeOptions() = specialCharacters

    override fun observeSendState() = sendButtonState

    override fun observeLoading() = specialCharactersAreUpperCase

    override fun observeButtonState() = srButtonState

    override fun observeFeedback() = interactionState

    override fun showFeedback(state: InteractionState) {
        // Both sendButtonState and inputHintType read this value, so a change here can switch the
        // button and the hint at once.
        _interactionState.value = state
    }
}
