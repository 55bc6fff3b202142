package blanks

import action.ActionChannel
import androidx.lifecycle.viewModelScope
import app.audio.playback.AudioPlayerViewModel
import app.crashlytics.ExceptionRecorder
import app.dalsalix.EvaluationExerciseFlow
import app.dalsalix.LatestEvaluationFlatMapper
import app.dalsalix.TextBuilderFactory
import app.exercise.dalsalix.AnswerCallback
import app.exercise.subscriptions.BaseExerciseWithAudioViewModel
import app.model.Result
import app.quiz.PotentialAnswer
import app.settings.AppSettingsRepository
import app.speech.input.SpeechInputView
import app.user.repository.UserRepository
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.BlanksExercise
import exercise.evaluation.ExerciseEvaluator
import exercise.gaps.EvaluationRequest
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import haptics.HapticErrorEffect
import haptics.HapticSuccessEffect
import haptics.Vibrator2
import keyboard.KeyboardState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * The blanks exercise (type the word of each gap) over the gap-text core of fill the gap ([TextBuilderFactory] ->
 * [AnswerCallback]); written after the first-commit BlanksViewModelImpl, whose body is shaped after members no
 * interface has: the gap selected in the text takes the text typed into the user input when it is submitted.
 */
class BlanksExerciseViewModel(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val dalsaLixModelFactory: TextBuilderFactory,
    exerciseRepository: ExerciseEvaluator,
    coroutineContext: CoroutineContext,
    private val audioPlayerViewModel: AudioPlayerViewModel,
    appSettingsRepository: AppSettingsRepository,
    private val userInputViewModel: SpeechInputView,
    private val vibrator: Vibrator2,
) : BaseExerciseWithAudioViewModel<BlanksExercise, ExerciseWithGapsSolutionEvaluation>(
    crashlytics, userRepository, exerciseRepository, coroutineContext, audioPlayerViewModel, appSettingsRepository
), BlanksView, AudioPlayerViewModel by audioPlayerViewModel, SpeechInputView by userInputViewModel {

    override val actions: ActionChannel<BlanksAction> = ActionChannel(this)

    private val model: SharedFlow<AnswerCallback> = observeCurrentExercise().filterNotNull()
        .map { dalsaLixModelFactory.create(viewModelScope, it.sourceText, true) }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    override val inputText: StateFlow<CharSequence?> = model
        .transformLatest<AnswerCallback, CharSequence?> { emitAll(it.solvingFieldText) }
        .stateIn(viewModelScope, whileViewSubscribed, null)

    override val selectedBlankId: StateFlow<Long?> = model
        .transformLatest<AnswerCallback, Long?> { emitAll(it.activeGapIndex) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val selectedAnswerByGapIndex: StateFlow<Map<Long, PotentialAnswer>> = model
        .transformLatest<AnswerCallback, Map<Long, PotentialAnswer>> { emitAll(it.selectedAnswerByGapIndex) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    // Every gap has an answer.
    private val filled = combine(model, selectedAnswerByGapIndex) { model, answers -> answers.size == model.gapsCount }

    // Holds the exercise id only while every gap has an answer.
    private val exerciseIdIfFilled: StateFlow<Long?> =
        combine(observeCurrentExercise().filterNotNull(), filled) { exercise, filled -> if (filled) exercise.id else null }
            .stateIn(viewModelScope, whileViewSubscribed, null)

    init {
        viewModelScope.launch {
            filled.filter { it }.collect { actions.send(BlanksAction.ExpressionLoadingEvent) }
        }
        // The input shows the answer of the selected gap.
        viewModelScope.launch {
            selectedBlankId.collect { userInputText.value = it?.let { index -> selectedAnswerByGapIndex.value[index]?.text } ?: "" }
        }
    }

    override fun observeCurrentExerciseId(): StateFlow<Long?> = exerciseIdIfFilled

    override fun onExerciseLoaded(exercise: BlanksExercise) {
        super.onExerciseLoaded(exercise)
        userInputViewModel.setLanguageOptions(exercise.targetLanguage, false, null)
    }

    // The keyboard's state: closing it unselects the gap.
    override fun showError(error: KeyboardState) {
        val wasOpen = observeErrors().value == KeyboardState.OPEN
        userInputViewModel.showError(error)
        if (wasOpen && error == KeyboardState.CLOSED) {
            viewModelScope.launch { model.first().clearActiveGap() }
        }
    }

    // The input's submit (button or keyboard action): the typed text fills the selected gap.
    override fun startListening() {
        viewModelScope.launch {
            val answerText = userInputText.value?.trim()?.takeIf { it.isNotEmpty() } ?: return@launch
            if (selectedBlankId.value == null) return@launch
            model.first().onAnswerSelected(PotentialAnswer(-1L, answerText, false))
            userInputViewModel.stopListening()
        }
    }

    override fun onValidationRequested() {
        audioPlayerViewModel.pause()
        viewModelScope.launch(coroutineContext) {
            val requests = combine(
                getLessonId().filterNotNull(), observeCurrentExercise().filterNotNull(), selectedAnswerByGapIndex
            ) { lessonId, exercise, answers ->
                EvaluationRequest(lessonId = lessonId, exerciseId = exercise.id, sessionId = exercise.sessionId, answers = answers)
            }.take(1).transformLatest(LatestEvaluationFlatMapper(getExerciseRepository()))
            EvaluationExerciseFlow(requests).onStart { emit(Result.Empty()) }.collect { result ->
                getMutableEvaluation().value = result
                if (result is Result.Success) {
                    model.first().setResultByGapIndex(result.data.partialSolutions.associate { it.questionReference to it.isCorrect })
                    vibrator.vibrate(if (result.data.isCorrect) HapticSuccessEffect else HapticErrorEffect)
                }
            }
        }
    }

    override suspend fun awaitEvaluation(): Audio? = observeCurrentExercise().filterNotNull().first().audio
}
