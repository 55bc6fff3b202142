package feature.dashboard.oddoneout

import app.crashlytics.ExceptionRecorder
import app.exercise.AnswerItem
import app.exercise.AnswerState
import app.exercise.AnswerStateResolver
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
import app.settings.IntroLessonTypeSwitchFlow
import haptics.HapticErrorEffect
import haptics.HapticSelectEffect
import haptics.HapticSuccessEffect
import haptics.Vibrator2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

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
    ), LifecycleScopeLauncher {
    private val _selectedAnswerId: MutableStateFlow<Long?> = MutableStateFlow(null)
    val selectedAnswerId = _selectedAnswerId.asStateFlow()

    override val answers: StateFlow<List<AnswerItem>> =
        combine(
            IntroLessonTypeSwitchFlow(observeCurrentExercise(), 1),
            selectedAnswerId,
            observeEvaluation()
        ) { exercise, selectedAnswerId, evaluationResult ->
            val evaluation = evaluationResult?.data
            exercise.potentialAnswers.map { potentialAnswer ->
                AnswerItem(
                    state = AnswerStateResolver.resolveState(
                        potentialAnswer.id,
                        selectedAnswerId,
                        evaluation,
                        AnswerState.DEFAULT_WHITE
                    ),
                    potentialAnswer = PotentialAnswer(
                        potentialAnswer.text,
                        potentialAnswer.id,
                        false,
                    )
                )
            }
        }.stateIn(
            scope = viewModelScope,
            started = whileViewSubscribed,
            initialValue = emptyList()
        )

    override val exerciseIdIfFilled: StateFlow<Long?> =
        combine(
            IntroLessonTypeSwitchFlow(observeCurrentExercise(), 1),
            IntroLessonTypeSwitchFlow(selectedAnswerId, 1)
        ) { exercise, _ ->
            exercise.id
        }.stateIn(
            scope = viewModelScope,
            started = whileViewSubscribed,
            initialValue = null
        )

    // The selection is applied once the evaluation is not a success.
    override fun onAnswerSelected(answerId: Long) {
        viewModelScope.launch {
            observeEvaluation().filterNot { it is Result.Success }
                .take(1)
                .collectLatest {
                    _selectedAnswerId.value = answerId
                    vibrator.vibrate(HapticSelectEffect)
                }
        }
    }

    override fun onEvaluationRequested() {
        viewModelScope.launch {
            handleErrors(
                OddOneOutFlow(
                    IntroLessonTypeSwitchFlow(observeCurrentExercise(), 1)
                        .map { exercise ->
                            exercise.potentialAnswers.first { it.id == selectedAnswerId.value }
                        }
                        .flatMapLatest { selectedAnswer ->
                            exerciseRepository.evaluateSingleChoice(
                                ExerciseWithSingleChoiceSolution(
                                    lessonId = lessonId.value!!,
                                    exerciseId = observeCurrentExercise().value!!.id,
                                    sessionId = observeCurrentExercise().value!!.sessionId,
                                    answers = listOf(SingleChoiceAnswer(-1L, selectedAnswer.id))
                                )
                            )
                        }
                ).onStart { emit(Result.Loading(0)) }
            ).collect { evaluationResult ->
                this@OddOneOutViewModelImpl.mutableEvaluation.value = evaluationResult
                val exerciseEvaluation = evaluationResult.data ?: return@collect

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
