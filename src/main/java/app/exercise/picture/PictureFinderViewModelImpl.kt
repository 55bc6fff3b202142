/*
 * Runs a picture-finder exercise in which the learner taps one point on a picture for each
 * question in turn. Each tap is stored under its question's id, and the active question index then
 * moves forward. Once every question has a point, the answers are built into a coordinate solution
 * and sent for evaluation. Results go into the base class's evaluation state, which supplies the
 * evaluated pictures and triggers success or error haptics. restart cancels any running evaluation
 * and then resets answers, evaluation and index.
 */
package app.exercise.picture

import androidx.lifecycle.viewModelScope
import app.crashlytics.ExceptionRecorder
import app.exercise.subscriptions.BaseExerciseViewModel
import app.model.Coordinate
import app.model.Result
import app.quiz.PotentialAnswer
import app.user.repository.UserRepository
import com.belriria.student.model.learning.exercise.PictureFinderExercise
import exercise.evaluation.ExerciseEvaluator
import haptics.HapticEffect
import haptics.HapticErrorEffect
import haptics.HapticSuccessEffect
import haptics.Vibrator2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PictureFinderViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    exerciseRepository: ExerciseEvaluator,
    coroutineContext: CoroutineContext,
    private val vibrator: Vibrator2
) : BaseExerciseViewModel<PictureFinderExercise, ExerciseWithCoordinatesEvaluation>(
    crashlytics,
    userRepository,
    exerciseRepository,
    coroutineContext
), PictureFinderViewModel {

    private val _activeQuestionIndex = MutableStateFlow(0)
    val activeQuestionIndex = _activeQuestionIndex.asStateFlow()

    /**
     * Keyed by question id, so tapping again on the same question replaces its point instead of
     * adding a second entry.
     */
    private val _selectedPointsByQuestionId = MutableStateFlow(emptyMap<Long, Coordinate>())
    val selectedPointsByQuestionId = _selectedPointsByQuestionId.asStateFlow()

    private val showCheckButton = MutableStateFlow(false).asStateFlow()

    private var evaluationJob: Job? = null

    // The exercise id, once every question has a selected point
    private val exerciseIdIfFilled = combine(
        observeCurrentExercise().filterNotNull(),
        selectedPointsByQuestionId
    ) { exercise, selectedPointByQuestionId ->
        if (exercise.questions.size != selectedPointByQuestionId.size) {
            // For example, with 3 questions and points for only 2 of them, the sizes differ and no
            // id is exposed.
            null
        } else {
            exercise.id
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        null
    )

    /**
     * Only successful evaluations get through, so the last evaluated options stay visible while a
     * later Loading or error result is in the evaluation; the value is null until the first
     * success.
     */
    private val evaluatedGraphicalOptions = observeEvaluation()
        .filterIsInstance<Result.Success<ExerciseWithCoordinatesEvaluation>>()
        .map {
            it.data.evaluatedGraphicalOptions
        }.stateIn(
            viewModelScope,
            whileViewSubscribed,
            null
        )

    /**
     * Follows the index, so the feedback changes each time jumpToNextExpression advances it.
     */
    private val activePotentialAnswer = combine(
        observeCurrentExercise().filterNotNull(),
        activeQuestionIndex
    ) { exercise, activeQuestionIndex ->
        exercise.questions[activeQuestionIndex]
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        null
    )

    override fun onTargetSelected(point: Coordinate) {
        viewModelScope.launch {
            // Reads the exercise and index at the moment of the tap, so the point is stored for
            // the question that is active now.
            val potentialAnswer = observeCurrentExercise()
                .filterNotNull()
                .first()
                .questions[activeQuestionIndex.first()]

            _selectedPointsByQuestionId.update {
                it + (potentialAnswer.id to point)
            }
            jumpToNextExpression()
        }
    }

    override fun observePictures(): StateFlow<List<EvaluatedGraphicalOption>?> =
        evaluatedGraphicalOptions

    override fun observeShowCheckButton(): StateFlow<Boolean> =
        showCheckButton

    override fun observeFeedback(): StateFlow<PotentialAnswer?> =
        activePotentialAnswer

    override fun observeCurrentExerciseId(): StateFlow<Long?> =
        exerciseIdIfFilled

    override fun onValidationRequested() {
        // A finished successful evaluation is final; further requests are ignored until restart
        // clears it.
        if (observeEvaluation().value is Result.Success) {
            return
        }

        // Cancelling first ensures at most one evaluation pipeline writes into the evaluation
        // state.
        evaluationJob?.cancel()
        evaluationJob = viewModelScope.launch(coroutineContext) {
            // distinctUntilChanged prevents an identical solution from being evaluated twice.
            // flatMapLatest drops an in-flight evaluation when the solution changes.
            combine(
                getLessonId().filterNotNull(),
                observeCurrentExercise().filterNotNull(),
                selectedPointsByQuestionId.filterNotNull()
            ) { lessonId, exercise, selectedPointsByQuestionId ->
                ExerciseWithCoordinatesSolution(
                    lessonId,
                    exercise.id,
                    exercise.sessionId,
                    selectedPointsByQuestionId
                )
            }.distinctUntilChanged()
                .flatMapLatest(getExerciseRepository()::evaluateCoordinates)
                .map<ExerciseWithCoordinatesEvaluation, Result<ExerciseWithCoordinatesEvaluation>> {
                    Result.Success(it)
                }
                .onStart {
                    // Loading is emitted before any request result, so the UI can show progress
                    // right away.
                    emit(Result.Loading())
                }
                .processEvaluationErrors()
                .transformWhile {
                    emit(it)
                    // Emits the Success result itself and then ends the flow, so collection stops
                    // after the first successful evaluation.
                    it !is Result.Success
                }
                .collect {
                    getMutableEvaluation().value = it
                    // Only results that carry data cause vibration; Loading emitted before a
                    // result does not.
                    it.data?.let {
                        vibrator.vibrate(
                            if (it.isCorrect) {
                                HapticSuccessEffect
                            } else {
                                HapticErrorEffect
                            }
                        )
                    }
                }
        }
    }

    override fun restart() {
        // The job is cancelled before the state is cleared, so a running collector cannot write an
        // old result back after the reset.
        evaluationJob?.cancel()
        evaluationJob = null
        getMutableEvaluation().value = null
        _selectedPointsByQuestionId.value = emptyMap()
        _activeQuestionIndex.value = 0
    }

    fun jumpToNextExpression() {
        viewModelScope.launch {
            // Compares the number of answered questions with the question count. For example, with
            // 2 of 3 answered, the index moves forward by one; at 3 of 3, validation starts.
            val currentSelectedPointCount = selectedPointsByQuestionId.first().size
            val maximumQuestionIndex = observeCurrentExercise().filterNotNull().first().questions.size
            // Advance to the next question until every question has a point, then evaluate
            if (currentSelectedPointCount != maximumQuestionIndex) {
                _activeQuestionIndex.update {
                    it + 1
                }
            } else {
                onValidationRequested()
            }

            // A general haptic plays after every step, including the one that starts validation.
            vibrator.vibrate(HapticEffect)
        }
    }
}
