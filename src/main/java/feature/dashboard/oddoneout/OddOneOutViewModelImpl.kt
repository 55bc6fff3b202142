/*
 * Runs one odd-one-out exercise: it keeps the chosen answer id, turns the current exercise, that
 * choice and the latest evaluation into answer items for display, and sends the choice off for
 * single-choice evaluation. A tap goes through onAnswerSelected into the private selection flow,
 * which answers and exerciseIdIfFilled both recombine. onValidationRequested reads that same
 * selection, writes each evaluation result into the base class's mutable evaluation, and answers
 * read that value back. An answer must be selected before validation, because validation looks up
 * the potential answer whose id matches the selection.
 */
package feature.dashboard.oddoneout

import app.crashlytics.ExceptionRecorder
import app.exercise.AnswerItem
import app.exercise.AnswerState
import app.exercise.resolveState
import app.exercise.subscriptions.BaseExerciseViewModel
import app.model.Result
import app.quiz.PotentialAnswer
import app.user.repository.UserRepository
import androidx.lifecycle.viewModelScope
import com.belriria.student.model.learning.exercise.OddOneOutExercise
import exercise.ExerciseWithSingleChoiceSolution
import exercise.evaluation.ExerciseEvaluator
import exercise.mapping.ExerciseEvaluation
import exercise.mapping.SingleChoiceAnswer
import haptics.HapticErrorEffect
import haptics.HapticEffect
import haptics.HapticSuccessEffect
import haptics.Vibrator2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import oddoneout.OddOneOutViewModel

class OddOneOutViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    exerciseRepository: ExerciseEvaluator,
    coroutineContext: CoroutineContext,
    private val vibrator: Vibrator2,
) :
    BaseExerciseViewModel<OddOneOutExercise, ExerciseEvaluation>(
        crashlytics,
        userRepository,
        exerciseRepository,
        coroutineContext
    ), OddOneOutViewModel {
    /**
     * Null means nothing is chosen yet. Only onAnswerSelected writes to it.
     */
    private val _selectedAnswerId: MutableStateFlow<Long?> = MutableStateFlow(null)
    val selectedAnswerId = _selectedAnswerId.asStateFlow()

    /**
     * combine emits only after all three sources have emitted once, so the list stays empty until
     * an exercise arrives. A missing evaluation reaches resolveState as null.
     */
    override val answers: StateFlow<List<AnswerItem>> =
        combine(
            observeCurrentExercise().filterNotNull(),
            selectedAnswerId,
            observeEvaluation()
        ) { exercise, selectedAnswerId, evaluationResult ->
            val evaluation = evaluationResult?.data
            // Every potential answer becomes one item in the same order. Its state comes from
            // comparing its id with the selection and the evaluation.
            exercise.potentialAnswers.map { potentialAnswer ->
                AnswerItem(
                    state = resolveState(
                        potentialAnswer.id,
                        selectedAnswerId,
                        evaluation,
                        AnswerState.DEFAULT_WHITE
                    ),
                    answer = PotentialAnswer(
                        potentialAnswer.id,
                        potentialAnswer.text,
                        false,
                    )
                )
            }
        }.stateIn(
            scope = viewModelScope,
            started = whileViewSubscribed,
            initialValue = emptyList()
        )

    /**
     * Emits the exercise id only once some answer is selected. For example, exercise 7 with
     * selection 3 gives 7, and it stays null before that.
     */
    private val exerciseIdIfFilled: StateFlow<Long?> =
        combine(
            observeCurrentExercise().filterNotNull(),
            selectedAnswerId.filterNotNull()
        ) { exercise, _ ->
            exercise.id
        }.stateIn(
            scope = viewModelScope,
            started = whileViewSubscribed,
            initialValue = null
        )

    override fun observeCurrentExerciseId(): StateFlow<Long?> = exerciseIdIfFilled

    // The selection is applied once the evaluation is not a success.
    override fun onAnswerSelected(answerId: Long) {
        // Each tap launches its own short-lived collector. take(1) ends it after the first
        // evaluation value that is not a success. While a success is showing, the tap waits rather
        // than changing the answer.
        viewModelScope.launch {
            observeEvaluation().filterNot { it is Result.Success }
                .take(1)
                .collectLatest {
                    // The selection changes only inside this collector, so the items and the
                    // exercise id update after the wait, not at tap time.
                    _selectedAnswerId.value = answerId
                    vibrator.vibrate(HapticEffect)
                }
        }
    }

    /**
     * Emits Loading first, then the result of evaluating the selected answer against the current
     * lesson, exercise and session.
     */
    override fun onValidationRequested() {
        viewModelScope.launch(coroutineContext) {
            (
                OddOneOutFlow(
                    observeCurrentExercise().filterNotNull().take(1)
                        .map { exercise ->
                            exercise.potentialAnswers.first { it.id == selectedAnswerId.value }
                        }
                        .flatMapLatest { selectedAnswer ->
                            getExerciseRepository().evaluateSingleChoice(
                                ExerciseWithSingleChoiceSolution(
                                    lessonId = getLessonId().value!!,
                                    exerciseId = observeCurrentExercise().value!!.id,
                                    sessionId = observeCurrentExercise().value!!.sessionId,
                                    solution = listOf(SingleChoiceAnswer(-1L, selectedAnswer.id))
                                )
                            )
                        }
                ).map { @Suppress("UNCHECKED_CAST") (it as Result<ExerciseEvaluation>) }.onStart { emit(Result.Loading()) }
            ).processEvaluationErrors().collect { evaluationResult ->
                getMutableEvaluation().value = evaluationResult
                // Results without data are still stored, so the view sees them, but they cause no
                // vibration.
                val exerciseEvaluation = evaluationResult.data ?: return@collect

                // The vibration reflects the outcome: success for a correct answer, error
                // otherwise.
                vibrator.vibrate(
                    if (exerciseEvaluation.isCorrect)
                        HapticSuccessEffect
                    else
                        HapticErrorEffect
                )
            }
        }
    }
}
