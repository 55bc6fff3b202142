/*
 * Runs a fill-in-the-gaps exercise screen. The current exercise becomes one shared model flow, and
 * the field text, the active gap, the answers chosen per gap and the check-button visibility are
 * all state flows derived from it. Free text from userInputText is submitted to the model as an
 * answer. Validation joins the current exercise id, the exercise and the selected answers into a
 * single evaluation request. The init order matters: model must be assigned before every flow
 * built on it, and actions before the collector that sends into it.
 */
package blanks

import kotlinx.coroutines.flow.take
import app.quiz.PotentialAnswer
import app.audio.playback.AudioPlayerViewModel
import app.crashlytics.ExceptionRecorder
import action.EventChannelFactory
import action.EventChannel
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import app.exercise.subscriptions.BaseExerciseWithAudioViewModel
import app.dalsalix.TextBuilderFactory
import haptics.Vibrator2
import keyboard.KeyboardState
import app.exercise.dalsalix.AnswerCallback
import app.settings.AppSettingsRepository
import common.FlowWrapper
import app.speech.input.SpeechInputView
import app.user.repository.UserRepository
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.BlanksExercise
import exercise.evaluation.ExerciseEvaluator
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.base.getWhileViewSubscribed

/**
 * Audio-player and speech-input members that aren't overridden here are forwarded to the
 * constructor arguments. showError and startListening still call userInputViewModel explicitly.
 */
class BlanksViewModelImpl(
        crashlytics: ExceptionRecorder,
        userRepository: UserRepository,
        internal val dalsaLixModelFactory: TextBuilderFactory,
        exerciseRepository: ExerciseEvaluator,
        coroutineContext: CoroutineContext,
        audioPlayerViewModel: AudioPlayerViewModel,
        appSettingsRepository: AppSettingsRepository,
        private val userInputViewModel: SpeechInputView,
        internal val vibrator: Vibrator2
) : BaseExerciseWithAudioViewModel<BlanksExercise, ExerciseWithGapsSolutionEvaluation>(
        crashlytics,
        userRepository,
        exerciseRepository,
        coroutineContext,
        audioPlayerViewModel,
        appSettingsRepository
), BlanksView, AudioPlayerViewModel by audioPlayerViewModel, SpeechInputView by userInputViewModel {

    /**
     * A getter is used here, not an initializer. A stored initializer at this point would run
     * before init assigns solvingFieldText and would capture null.
     */
    override val inputText: StateFlow<CharSequence?> get() = solvingFieldText

    internal val model: SharedFlow<AnswerCallback>

    private val solvingFieldText: StateFlow<CharSequence?>
    private val activeGapIndex: StateFlow<Long?>
    override val actions: EventChannel<BlanksAction>
    override val showCheckButton: StateFlow<Boolean>
    internal val selectedAnswerByGapIndex : StateFlow<Map<Long, PotentialAnswer>>

    private val filled: Flow<Boolean>
    private val exerciseIdIfFilled: StateFlow<Long?>

    init {
        // With Eagerly and replay 1, the upstream starts at construction. Every later
        // model.first() returns the latest replayed model instead of waiting for a new emission.
        model = BlanksExerciseFlow(FlowWrapper(observeCurrentExercise(), 1), this)
                .shareIn(
                        scope = viewModelScope,
                        started = SharingStarted.Eagerly,
                        replay = 1
                )

        // transformLatest cancels mapping of an older model when a newer one arrives. Readers see
        // null until the flow is subscribed and produces a value.
        solvingFieldText = model
                .transformLatest(ViewModelFirstFlatMapper())
                .stateIn(
                        scope = viewModelScope,
                        initialValue = null,
                        started = this@BlanksViewModelImpl.getWhileViewSubscribed()
                )

        activeGapIndex = model
                .transformLatest(ViewModelSecondFlatMapper())
                .stateIn(
                        scope = viewModelScope,
                        initialValue = null,
                        started = this@BlanksViewModelImpl.getWhileViewSubscribed()
                )

        actions = EventChannelFactory.create(this)

        // combine emits only once observeEvaluation has produced a value, because activeGapIndex
        // already starts at null. Until then the button stays at false.
        showCheckButton = activeGapIndex
                .combine(observeEvaluation(), CheckButtonVisibility())
                .stateIn(
                        scope = viewModelScope,
                        initialValue = false,
                        started = this@BlanksViewModelImpl.getWhileViewSubscribed()
                )

        selectedAnswerByGapIndex = model
                .transformLatest(ViewModelThirdFlatMapper())
                .stateIn(
                        scope = viewModelScope,
                        started = this@BlanksViewModelImpl.getWhileViewSubscribed(),
                        initialValue = emptyMap()
                )

        // Compares the model's count with the number of selected answers
        filled = IntegerStateFlow(model)
                .combine(SizeFlow(selectedAnswerByGapIndex)) { selected, words ->
                    selected == words
                }

        // Exposed through currentExerciseId and observeCurrentExerciseId, so the exercise id that
        // callers and validation see is null until this flow emits.
        exerciseIdIfFilled = AudioIdFlow(filled, this)
                .stateIn(
                        scope = viewModelScope,
                        initialValue = null,
                        started = this@BlanksViewModelImpl.getWhileViewSubscribed()
                )

        // filled is a cold flow, not a state flow. This collector and the one inside AudioIdFlow
        // each run their own combine over model and selectedAnswerByGapIndex.
        viewModelScope.launch {
            filled.collect(TrueFilterCollector(FlowCollector<Boolean> {
                actions.send(BlanksAction.ExpressionLoadingEvent)
            }))
        }
        viewModelScope.launch {
            // Each change of the active gap goes through LabelMapCollector, together with this
            // view model. The resulting string replaces the text in userInputText.
            selectedBlankId.collect(LabelMapCollector(FlowCollector<String?> {
                userInputText.value = it
            }, this@BlanksViewModelImpl))
        }
    }

    override val actionsProperty: EventChannel<BlanksAction> get() = actions
    override val selectedBlankId: StateFlow<Long?> get() = activeGapIndex

    /**
     * Forwards the error first. Only a CLOSED keyboard clears the active gap, and model.first()
     * suspends until a model has been emitted.
     */
    override fun showError(keyboardState: KeyboardState) {
        viewModelScope.launch {
            userInputViewModel.showError(keyboardState)
            if (keyboardState == KeyboardState.CLOSED) {
                model.first().clearActiveGap()
            }
        }
    }

    /**
     * Reads userInputText once. Null, empty or whitespace-only text ends the coroutine without
     * submitting and without stopping listening. For example, "  casa " is submitted as "casa"
     * with id -1L, and only then is listening stopped.
     */
    override fun startListening() {
        viewModelScope.launch {
            val answerText = userInputText.first()?.trim()?.takeIf { it.isNotEmpty() } ?: return@launch
            model.first().onAnswerSelected(PotentialAnswer(-1L, answerText, false))
            userInputViewModel.stopListening()
        }
    }

    override fun onValidationRequested() {
        // take(1) means each call evaluates only the first combined request, so repeated taps
        // start separate evaluations. onStart emits the loading state before combine has all three
        // inputs, and errors are handled before the result reaches EvaluationStateCollector.
        viewModelScope.launch(coroutineContext) {
            (
                    EvaluationStateFlow(
                            combine(
                                    FlowWrapper(observeCurrentExerciseId(), 1),
                                    FlowWrapper(observeCurrentExercise(), 1),
                                    selectedAnswerByGapIndex,
                                    EvaluationRequestBuilder()
                            ).take(1).transformLatest(EvaluationFlatMapper(getExerciseRepository()))
                    ).onStart(LoadingStateEmitter())
            ).processEvaluationErrors().collect(EvaluationStateCollector(this@BlanksViewModelImpl))
        }
    }

    override val currentExerciseId: StateFlow<Long?> get() = exerciseIdIfFilled

    override fun observeCurrentExerciseId(): StateFlow<Long?> = currentExerciseId

    override fun observeShowCheckButton(): StateFlow<Boolean> = showCheckButton

    /**
     * Suspends until an exercise is available, then returns that exercise's audio, which may be
     * null.
     */
    override suspend fun awaitEvaluation(): Audio? = FlowWrapper(observeCurrentExercise(), 1).first().audio

    /**
     * The base class handles the exercise first. Speech input is then switched to the exercise's
     * target language.
     */
    override fun onExerciseLoaded(exercise: BlanksExercise) {
        super.onExerciseLoaded(exercise)
        userInputViewModel.setLanguageOptions(exercise.targetLanguage, false, null)
    }
}
