/*
 * Holds the lesson id and exercise passed to submitExerciseEvaluation and exposes them, together
 * with an evaluation result, as state flows for subclasses and observers. Submissions go into
 * arguments, and only the first non-null pair is read by firstArguments. The lessonId and exercise
 * flows are derived from that pair in viewModelScope, and onExerciseLoaded runs as the exercise
 * arrives. Subclasses write results through getMutableEvaluation, and showCheckButton follows
 * whatever they write.
 */
package app.exercise.subscriptions

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.model.Result
import app.user.repository.UserRepository
import com.belriria.student.model.learning.exercise.Exercise
import exercise.evaluation.ExerciseEvaluator
import exercise.mapping.ExerciseEvaluation
import kotlin.Pair
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

abstract class BaseExerciseViewModel<T : Exercise, E : ExerciseEvaluation>(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val exerciseRepository: ExerciseEvaluator,
    val coroutineContext: CoroutineContext
) : BaseViewModelImpl(crashlytics, userRepository),
    ExerciseViewModel<T, E> {

    /**
     * Null until the first submission; holds the lesson id paired with the exercise.
     */
    private val arguments = MutableStateFlow<Pair<Long, T>?>(null)

    // Only the first non-null arguments are used
    private val firstArguments: Flow<Pair<Long, T>> = flow { emit(arguments.filterNotNull().first()) }

    /**
     * Started eagerly, so the value is fixed by the first submission: submitting (5, a) and then
     * (7, b) leaves 5 here.
     */
    private val lessonId: StateFlow<Long?> = firstArguments
        .map { it.first }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * onExerciseLoaded runs once, before the exercise becomes this flow's value.
     */
    private val exercise: StateFlow<T?> = firstArguments
        .map { it.second }
        .onEach { onExerciseLoaded(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Null means no evaluation yet.
     */
    private val _evaluation = MutableStateFlow<Result<E>?>(null)
    private val evaluation: StateFlow<Result<E>?> = _evaluation.asStateFlow()

    private val _exerciseIdIfFilled = MutableStateFlow<Long?>(null)
    private val exerciseIdIfFilled: StateFlow<Long?> = _exerciseIdIfFilled.asStateFlow()

    /**
     * True while the evaluation is null, Loading or any other non-success, and false once a
     * Success is stored.
     */
    private val showCheckButton: StateFlow<Boolean> = evaluation
        .map { it !is Result.Success }
        .stateIn(viewModelScope, whileViewSubscribed, true)

    final override fun observeCurrentExercise(): StateFlow<T?> = exercise

    final override fun observeEvaluation(): StateFlow<Result<E>?> = evaluation

    override fun observeCurrentExerciseId(): StateFlow<Long?> = exerciseIdIfFilled

    override fun observeShowCheckButton(): StateFlow<Boolean> = showCheckButton

    override fun setCurrentExerciseId(exerciseId: Long?) {
    }

    /**
     * A null exercise leaves arguments unchanged.
     */
    final override fun submitExerciseEvaluation(lessonId: Long, exercise: Exercise?) {
        (exercise as? T)?.let { arguments.value = lessonId to it }
    }

    /**
     * Hook for subclasses, called with the exercise from the first submission.
     */
    open fun onExerciseLoaded(exercise: T) {
    }

    fun getMutableEvaluation(): MutableStateFlow<Result<E>?> = _evaluation

    fun getExerciseRepository(): ExerciseEvaluator = exerciseRepository

    fun getLessonId(): StateFlow<Long?> = lessonId

    // On an error a loading result is emitted and validation is requested
    fun <R> Flow<Result<R>>.processEvaluationErrors(): Flow<Result<R>> = catchErrors {
        onEach {
                emit(Result.Loading())
                true
            }
        setRetry(retryId) { onValidationRequested() }
    }
}
