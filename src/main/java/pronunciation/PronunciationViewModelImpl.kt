/*
 * Drives a pronunciation exercise screen by feeding each current exercise into the expression view
 * model and speech recognizer. It merges recognizer and player state into one PronunciationInput,
 * and turns recognizer results and error codes into srResult updates, analytics records and
 * one-off actions. UI calls arrive through the override methods: touches and play clicks are
 * pushed into the recordButtonTouchEvent and event shared flows, and permission outcomes set the
 * blocker flag. srResult is shared state, written by results, errors and retry, and combined with
 * the current exercise into the exercise id flow. Player and expression calls are delegated to the
 * injected view models.
 */
package pronunciation

import app.base.getWhileViewSubscribed
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.distinctUntilChanged
import analytics.AnalyticsEvent
import analytics.DataStore
import analytics.PendingEventParams
import androidx.lifecycle.viewModelScope
import action.ActionChannel
import action.EventChannelFactory
import app.audio.playback.AudioPlayerViewModel
import app.audio.playback.SlowAudioPlaybackStrategy
import app.crashlytics.ExceptionRecorder
import app.exercise.subscriptions.BaseExerciseWithAudioViewModel
import app.locale.LanguageResourceMapper
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import com.belriria.student.R
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.PronunciationExercise
import exercise.evaluation.ExerciseEvaluator
import exercise.mapping.ExerciseEvaluation
import feature.expression.ExpressionViewModel
import flashcard.FlashCardModel
import haptics.Vibrator2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import permission.ChatbotTip
import permission.PermissionRequester
import permission.isDenied
import speech.engine.ErrorResultHolder
import speech.engine.SpeechRecognizerAdapter

internal class PronunciationViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    exerciseRepository: ExerciseEvaluator,
    coroutineContext: CoroutineContext,
    internal val audioPlayerViewModel: AudioPlayerViewModel,
    expressionViewModel: ExpressionViewModel,
    appSettingsRepository: AppSettingsRepository,
    internal val speechRecognizerAdapter: SpeechRecognizerAdapter,
    internal val permissionRequester: PermissionRequester,
    internal val slowAudioPlaybackStrategy: SlowAudioPlaybackStrategy,
    internal val analytics: DataStore,
    internal val vibrator: Vibrator2,
) : PronunciationViewModel,
    BaseExerciseWithAudioViewModel<PronunciationExercise, ExerciseEvaluation>(
        crashlytics,
        userRepository,
        exerciseRepository,
        coroutineContext,
        audioPlayerViewModel,
        appSettingsRepository,
    ),
    AudioPlayerViewModel by audioPlayerViewModel,
    ExpressionViewModel by expressionViewModel {

    override val actions: ActionChannel<PronunciationAction> = EventChannelFactory.create(this)

    /**
     * No reference to the mutable flow is kept, so this stays false for the view model's whole
     * life.
     */
    override val showSeekbarForPlayer: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    /**
     * Set by showFeedback and onRecordCancel, and exposed through observeEnabled.
     */
    private var _shouldShowBlockerView: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val shouldShowBlockerView: StateFlow<Boolean> = _shouldShowBlockerView
    /**
     * Set only in onRecordStop, and gates the permission re-check in onRecordCancel.
     */
    private var _isNavigatedToSettings: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isNavigatedToSettings: StateFlow<Boolean> = _isNavigatedToSettings

    /**
     * Like showSeekbarForPlayer, this is a read-only view of a flow nobody else holds, so it stays
     * false.
     */
    private val showCheckButton: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    /**
     * Starts as Idle until the adapter emits, so the Listening check in onTouchAction sees Idle
     * before any recognizer event.
     */
    private val speechRecognizerState: StateFlow<ErrorResultHolder> =
        speechRecognizerAdapter.events.stateIn(
            viewModelScope,
            getWhileViewSubscribed(),
            ErrorResultHolder.Idle,
        )

    /**
     * With a one-slot buffer, tryEmit returns without suspending. A value can be dropped when
     * there are no subscribers or the slot is still full.
     */
    internal val event: MutableSharedFlow<PronunciationUiEvent> = MutableSharedFlow(extraBufferCapacity = 1)
    internal val recordButtonTouchEvent: MutableSharedFlow<TouchEvent> = MutableSharedFlow(extraBufferCapacity = 1)

    /**
     * Remains null until the first non-null expression has been mapped.
     */
    private val flashCardModel: StateFlow<FlashCardModel?> =
        ExpressionMapFlow(expressionViewModel.expression.filterNotNull())
            .stateIn(viewModelScope, getWhileViewSubscribed(), null)

    /**
     * distinctUntilChanged keeps repeated mapped audio values from re-running
     * PronunciationStateMapper. IDLE is the value before any upstream emission.
     */
    internal val state: StateFlow<PronunciationInput> =
        combine(
            speechRecognizerState,
            AudioMapFlow(audioPlayerViewModel.playerState).distinctUntilChanged(),
            PronunciationStateMapper(),
        ).stateIn(viewModelScope, getWhileViewSubscribed(), PronunciationInput.IDLE)

    /**
     * Holds null for no result, the recognized text after a result, or an empty string after an
     * error that came with no evaluation.
     */
    internal val srResult: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * The completion handler runs on each combined value only while this flow's upstream is being
     * collected.
     */
    private val exerciseIdIfFilled: StateFlow<Long?> =
        combine(
            observeCurrentExercise().filterNotNull(),
            srResult,
            ExerciseIdIfFilled(),
        ).onEach(ExerciseIdCompletionHandler(this))
            .stateIn(viewModelScope, getWhileViewSubscribed(), null)

    init {
        slowAudioPlaybackStrategy.init(viewModelScope, audioPlayerViewModel)

        // Each non-null exercise replaces the shown expression and switches the recognizer to that
        // expression's srMode.
        viewModelScope.launch {
            observeCurrentExercise().filterNotNull().collect { exercise ->
                expressionViewModel.setExpression(exercise.expression)
                speechRecognizerAdapter.setMode(exercise.expression.srMode)
            }
        }

        viewModelScope.launch {
            // applySpeechState runs first, so the playback button is updated before the result or
            // error is handled.
            observeSpeechRecognizerState().collect { state ->
                applySpeechState(state)
                when (state) {
                    is ErrorResultHolder.ResultText -> {
                        srResult.value = state.text
                    }

                    is ErrorResultHolder.ErrorCode -> {
                        // Error codes reported by the speech recognizer adapter
                        when (state.code) {
                            // Codes 3 and 9 record the error name on the pending analytics event
                            // and offer the microphone permission choice with a message resource.
                            3, 9 -> {
                                analytics.update(PendingEventParams(AnalyticsEvent.PendingEventUpdate::class, null)) {
                                    copy(error = state.getErrorName())
                                }

                                val exercise = observeCurrentExercise().value
                                val exerciseLanguage = exercise?.targetLanguage
                                val languageCode = exerciseLanguage?.parentLanguageRes?.code
                                // The language-specific message is used only when the exercise,
                                // its target language and that language's parent code are all
                                // present. Otherwise the generic string is used.
                                val messageRes = if (exercise != null && exerciseLanguage != null && languageCode != null) {
                                    LanguageResourceMapper.getStringRes(languageCode)
                                } else {
                                    R.string.microphone_access_denied_without_app_language
                                }
                                actions.send(PronunciationAction.ShowMissingGoogleMicrophonePermissionChoice(messageRes))
                            }

                            21 -> {
                                actions.send(PronunciationAction.ShowMissingSrServiceChoice)
                            }

                            // Code 22 only records the error name here, with no action sent.
                            22 -> {
                                analytics.update(PendingEventParams(AnalyticsEvent.PendingEventUpdate::class, null)) {
                                    copy(error = state.getErrorName())
                                }
                            }
                        }
                        // The result is cleared to an empty string only while no evaluation
                        // exists, so an evaluated attempt keeps its result.
                        if (observeEvaluation().value == null) {
                            srResult.value = ""
                        }
                        // Every error code reaches this point, so codes 3, 9 and 22 write the same
                        // error name a second time. The pending event is updated before it is
                        // removed.
                        analytics.update(PendingEventParams(AnalyticsEvent.PendingEventUpdate::class, null)) {
                            copy(error = state.getErrorName())
                        }
                        analytics.remove(PendingEventParams(AnalyticsEvent.PendingEventUpdate::class, null))
                    }

                    is ErrorResultHolder.Empty -> {
                        // An Empty state resets the result to null, the same value that retry
                        // sets.
                        srResult.value = null
                    }

                    else -> Unit
                }
            }
        }

        // Both collectors share this view model and run in its scope alongside the recognizer
        // collector above.
        viewModelScope.launch(block = ExerciseCollector(this))
        viewModelScope.launch(block = FilteredResultCollector(this))
    }

    val actionsChannel: ActionChannel<PronunciationAction>
        get() = actions
    /**
     * This returns the blocker-view flag, which is true after a DENIED permission state.
     */
    override fun observeEnabled(): StateFlow<Boolean> =
        shouldShowBlockerView
    override fun observeShowCheckButton(): StateFlow<Boolean> =
        showCheckButton
    override fun observeSpeechRecognizerState(): StateFlow<ErrorResultHolder> =
        speechRecognizerState

    override fun observeFeedback(): StateFlow<FlashCardModel?> = flashCardModel

    override fun observeCurrentExerciseId(): StateFlow<Long?> = exerciseIdIfFilled

    /**
     * Suspends until an exercise is present. Short audio is preferred, and the full audio is read
     * from a second lookup of the current exercise.
     */
    override suspend fun awaitEvaluation(): Audio? {
        val exercise = observeCurrentExercise().filterNotNull().first()
        return exercise.expression.shortAudio ?: observeCurrentExercise().filterNotNull().first().expression.audio
    }

    /**
     * DENIED shows the blocker and every other state hides it. Only GRANTED also launches the
     * follow-up coroutine.
     */
    override fun showFeedback(permissionState: ChatbotTip) {
        if (permissionState == ChatbotTip.DENIED) {
            _shouldShowBlockerView.value = true
        } else {
            _shouldShowBlockerView.value = false
        }
        if (permissionState == ChatbotTip.GRANTED) {
            viewModelScope.launch(block = PermissionGrantedCoroutine(this))
        }
    }

    override fun onTouchAction(touchEvent: TouchEvent) {
        // Touches are dropped while the recognizer reports Listening.
        if (observeSpeechRecognizerState().value != ErrorResultHolder.Listening) {
            recordButtonTouchEvent.tryEmit(touchEvent)
        }
    }

    override fun onPlaybackButtonClicked() {
        event.tryEmit(PronunciationUiEvent.PlayButtonClicked)
    }

    override fun onRecordStart() {
        speechRecognizerAdapter.cancel()
    }

    /**
     * The navigation action is sent before the flag is set, so onRecordCancel re-checks the
     * permission on its next call.
     */
    override fun onRecordStop() {
        actions.send(PronunciationAction.NavigateToSettings)
        _isNavigatedToSettings.value = true
    }

    override fun onRecordCancel() {
        // The permission status is re-read only after a trip to settings. A still-denied status
        // keeps or shows the blocker.
        if (isNavigatedToSettings.value) {
            val permissionStatus = permissionRequester.getRecordAudioPermissionStatus()
            val isDenied = permissionStatus.isDenied()
            _shouldShowBlockerView.value = isDenied
        }
    }

    /**
     * Clearing both the result and the evaluation lets the next recognizer result start a fresh
     * attempt.
     */
    override fun retry() {
        srResult.value = null
        mutableEvaluation.value = null
    }

    override fun onValidationRequested() {
        viewModelScope.launch(block = OnEvaluationRequestedCoroutine(this))
    }

    override fun pause() {
        audioPlayerViewModel.pause()
    }

    fun destroyRecognizer() {
        speechRecognizerAdapter.destroy()
    }

    /**
     * Playback is disabled only for Empty. Every other recognizer state, errors included, enables
     * it.
     */
    internal fun applySpeechState(state: ErrorResultHolder) {
        when (state) {
            is ErrorResultHolder.Empty -> audioPlayerViewModel.setPlaybackButtonEnabled(enabled = false)
            else -> audioPlayerViewModel.setPlaybackButtonEnabled(enabled = true)
        }
    }

    /**
     * IDLE only requests the microphone permission. AUDIO_PLAYBACK pauses the player before
     * requesting it, and RECORDING hands the touch straight to the recognizer.
     */
    internal fun handleState(
        state: PronunciationInput,
        touchEvent: TouchEvent,
    ) {
        when (state) {
            PronunciationInput.IDLE -> actions.send(PronunciationAction.RequestMicrophonePermission)
            PronunciationInput.AUDIO_PLAYBACK -> {
                audioPlayerViewModel.pause()
                actions.send(PronunciationAction.RequestMicrophonePermission)
            }

            PronunciationInput.RECORDING -> speechRecognizerAdapter.handleTouchEvent(touchEvent)
        }
    }
}
