/*
 * Runs a single-choice exercise whose prompt is a video, delegating playback calls to the injected
 * player view model. A loaded exercise's video is passed to the player. Taps go into a selection
 * flow, which is combined with the exercise and its evaluation to build the answer list.
 * Validation sends the selection for evaluation and writes each result into the shared evaluation
 * state. That state also blocks later taps.
 */
package app.exercise

import androidx.lifecycle.viewModelScope
import app.crashlytics.ExceptionRecorder
import app.exercise.subscriptions.BaseExerciseViewModel
import app.model.Result
import app.quiz.PotentialAnswer
import app.user.repository.UserRepository
import youtube.player.DalsaLixLessonViewModelBase
import com.belriria.student.model.learning.exercise.YouTubeChooserExercise
import exercise.ExerciseWithSingleChoiceSolution
import exercise.evaluation.ExerciseEvaluator
import exercise.mapping.ExerciseWithSingleChoiceEvaluation
import exercise.mapping.SingleChoiceAnswer
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import haptics.HapticEffect
import haptics.HapticErrorEffect
import haptics.HapticSuccessEffect
import haptics.Vibrator2
import kotlin.coroutines.CoroutineContext

class YouTubeChooserViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    exerciseRepository: ExerciseEvaluator,
    coroutineContext: CoroutineContext,
    private val youTubePlayerViewModel: DalsaLixLessonViewModelBase,
    private val vibrator: Vibrator2
) : BaseExerciseViewModel<YouTubeChooserExercise, ExerciseWithSingleChoiceEvaluation>(crashlytics, userRepository, exerciseRepository, coroutineContext), ExerciseAnswersView,
    DalsaLixLessonViewModelBase by youTubePlayerViewModel {

    /**
     * Stays null until the first accepted tap, and only selectAnswer writes it.
     */
    private val _selectedAnswerId = MutableStateFlow<Long?>(null)
    val selectedAnswerId: StateFlow<Long?> = _selectedAnswerId.asStateFlow()

    /**
     * Nothing is emitted until all three flows have emitted. The second lambda parameter carries
     * the selected answer id, not an exercise id. resolveState derives each item's state from its
     * id, that selection and the evaluation data.
     */
    override val answers =
        combine(
            observeCurrentExercise().filterNotNull(),
            selectedAnswerId,
            observeEvaluation()
        ) { exercise, exerciseId, selectedAnswerState ->
            selectedAnswerState?.data.let { resultState ->
                exercise.potentialAnswers.map {
                    AnswerItem(
                        resolveState(it.id, exerciseId, resultState, AnswerState.PLACED),
                        PotentialAnswer(it.id, it.text, false)
                    )
                }
            }
        }.stateIn(viewModelScope, whileViewSubscribed, emptyList())

    override fun onExerciseLoaded(exercise: YouTubeChooserExercise) {
        super.onExerciseLoaded(exercise)
        // Hands the video over in the same step that loads the exercise, so the player and the
        // exercise always match.
        youTubePlayerViewModel.setVideo(exercise.video)
    }

    override fun selectAnswer(id: Long) {
        // The answer can no longer be changed once it has been evaluated
        if (getMutableEvaluation().value == null) {
            _selectedAnswerId.value = id
            // The haptic pulse fires only when a tap is accepted.
            vibrator.vibrate(HapticEffect)
        }
    }

    /**
     * Stays null until an answer is picked, then holds the id of whatever exercise is current at
     * that moment.
     */
    private val exerciseIdIfFilled: StateFlow<Long?> = selectedAnswerId.filterNotNull().map {
        observeCurrentExercise().value?.id
    }.stateIn(viewModelScope, whileViewSubscribed, null)

    override fun observeCurrentExerciseId(): StateFlow<Long?> = exerciseIdIfFilled

    override fun onValidationRequested() {
        youTubePlayerViewModel.resetPlayerState()
        viewModelScope.launch(coroutineContext) {
            // The lesson id fills the solution's first slot. distinctUntilChanged skips re-sending
            // an identical solution, and flatMapLatest drops a pending evaluation if a newer one
            // starts.
            combine(
                selectedAnswerId.filterNotNull(),
                getLessonId().filterNotNull(),
                observeCurrentExercise().filterNotNull()
            ) { selectedAnswerId, exerciseId, exercise ->
                ExerciseWithSingleChoiceSolution(exerciseId, exercise.id, exercise.sessionId, listOf(SingleChoiceAnswer(-1, selectedAnswerId)))
            }.distinctUntilChanged().flatMapLatest {
                getExerciseRepository().evaluateSingleChoice(it)
            }.map<_, Result<ExerciseWithSingleChoiceEvaluation>> {
                Result.Success(it)
            }.onStart {
                // Clear the previous evaluation while the new one is pending
                emit(Result.Empty())
            }.let { bindFlowInScope(this@YouTubeChooserViewModelImpl, it) }.collect { state ->
                getMutableEvaluation().value = state
                // Result.Empty carries no data, so it never triggers a vibration. It is still
                // non-null, though, which locks selectAnswer as soon as validation starts.
                state.data?.let { evaluation ->
                    vibrator.vibrate(if (evaluation.isCorrect) HapticSuccessEffect else HapticErrorEffect)
                }
            }
        }
    }
}
