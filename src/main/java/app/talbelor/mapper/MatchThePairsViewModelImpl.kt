/*
 * Tracks which answer the user has paired with each position of a match-the-pairs exercise and
 * turns that into UI state flows together with the current exercise and its evaluation. Selecting
 * an answer stores it under the highlighted position, then moves the highlight to the next free
 * position, wrapping to the start. The paired map and the highlighted position are the shared
 * state behind pairs, selectableOptions and the filled-exercise id. Validation builds an
 * EvaluationRequest from the lesson id, the exercise and the pairs, evaluates it, and writes each
 * result into the base class's mutable evaluation, with haptic feedback on the outcome.
 */
package app.talbelor.mapper

import app.crashlytics.ExceptionRecorder
import app.exercise.subscriptions.BaseExerciseViewModel
import app.model.Result as AsyncResult
import app.quiz.PotentialAnswer
import app.user.repository.UserRepository
import androidx.lifecycle.viewModelScope
import com.belriria.student.model.learning.exercise.MatchThePairsExercise
import exercise.gaps.EvaluationRequest
import exercise.evaluation.ExerciseEvaluator
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import haptics.HapticErrorEffect
import haptics.HapticSuccessEffect
import haptics.HapticEffect as HapticTapEffect
import haptics.Vibrator2
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlin.coroutines.CoroutineContext

/**
 * Four dependencies go straight to the base class; the vibrator is used only here, for tap,
 * success and error haptics.
 */
class MatchThePairsViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    exerciseRepository: ExerciseEvaluator,
    coroutineContext: CoroutineContext,
    private val vibrator: Vibrator2,
) : BaseExerciseViewModel<MatchThePairsExercise, ExerciseWithGapsSolutionEvaluation>(
    crashlytics,
    userRepository,
    exerciseRepository,
    coroutineContext,
), MatchThePairsViewModelBase {
    /**
     * These are getters, so each read calls the base-class accessor again instead of holding a
     * reference of its own.
     */
    private val currentExercise get() = observeCurrentExercise()
    private val evaluation get() = observeEvaluation()
    @get:JvmName("lessonIdFlow") private val lessonId get() = getLessonId()
    @get:JvmName("mutableEvaluationFlow") private val mutableEvaluation get() = getMutableEvaluation()
    @get:JvmName("exerciseEvaluator") private val exerciseRepository get() = getExerciseRepository()
    private fun <R> kotlinx.coroutines.flow.Flow<AsyncResult<R>>.bindFlowInScope() = app.exercise.bindFlowInScope(this@MatchThePairsViewModelImpl, this)

    /**
     * Keys are positions, matching indices in fixExerciseItems, and values are answer ids;
     * selectAnswer keeps the values distinct.
     */
    private val _pairedAnswerIdsByPosition = MutableStateFlow<Map<Int, Long>>(emptyMap())
    val pairedAnswerIdsByGapPosition: StateFlow<Map<Int, Long>> = _pairedAnswerIdsByPosition.asStateFlow()
    /**
     * Starts at 0, so the first selection fills the first position.
     */
    private val _highlightedPairPosition = MutableStateFlow(0)
    private val highlightedPairPosition = _highlightedPairPosition.asStateFlow()

    /**
     * With 4 potential answers, a map of 3 pairs yields null and the fourth pair yields the
     * exercise id; it also starts as null before any exercise arrives.
     */
    private val exerciseIdIfFilled = combine(
        currentExercise.filterNotNull(),
        pairedAnswerIdsByGapPosition,
    ) { exercise, pairedAnswerIdsByPosition ->
        exercise.takeIf {
            val size = it.potentialAnswers.size // We have to solve each pair
            pairedAnswerIdsByPosition.size == size
        }?.id
    }.stateIn(viewModelScope, whileViewSubscribed, null)

    /**
     * Emits the exercise id only while every pair is filled, otherwise null.
     */
    override fun observeCurrentExerciseId(): StateFlow<Long?> = exerciseIdIfFilled

    /* One position is highlighted at all times. Indices match the indices of their equivalent in
    * exercise.fixExerciseItems.
    * Selecting an answer pairs it with the highlighted position, after that the next free position is highlighted,
    * so the user just has to select a bunch of options in a row. */
    override val pairs: StateFlow<List<MatchThePairsItem>> = kotlinx.coroutines.flow.combine(
        currentExercise.filterNotNull(),
        pairedAnswerIdsByGapPosition,
        highlightedPairPosition,
        evaluation,
        MatchThePairsItemsMapper(),
    ).stateIn(
        scope = viewModelScope,
        started = whileViewSubscribed,
        initialValue = emptyList(),
    )

    /**
     * Recomputed from the exercise and the paired map, so every pairing or clearing re-runs
     * PotentialAnswersMapper.
     */
    override val selectableOptions: StateFlow<List<PotentialAnswer>> = kotlinx.coroutines.flow.combine(
        currentExercise.filterNotNull(),
        pairedAnswerIdsByGapPosition,
        PotentialAnswersMapper(),
    ).stateIn(
        scope = viewModelScope,
        started = whileViewSubscribed,
        initialValue = emptyList(),
    )

    override fun selectAnswer(answerId: Long) {
        // Don't allow duplicates
        if (pairedAnswerIdsByGapPosition.value.containsValue(answerId)) return

        // The position is read before the map changes, because later steps move the highlight.
        val updatePosition = highlightedPairPosition.value
        // Adding with + creates a new map, so the StateFlow emits; if the position already held an
        // answer, it is replaced.
        _pairedAnswerIdsByPosition.update {
            it + (updatePosition to answerId)
        }
        // Once every position is paired, only a tap is played and the highlight stays where it
        // was.
        if (pairedAnswerIdsByGapPosition.value.size == currentExercise.value?.potentialAnswers?.size) {
            vibrator.vibrate(HapticTapEffect)
            return
        }
        // We still have free spots
        // Next free spot after the current is selected, if any
        (highlightedPairPosition.value + 1 until (currentExercise.value?.potentialAnswers?.size ?: 0)).firstOrNull { position ->
            position !in pairedAnswerIdsByGapPosition.value
        }?.let { highlightNextPairAt(it) }
            ?: currentExercise.value?.potentialAnswers?.forEachIndexed { position, _ ->
                // If the end of the list is reached, search every possible spot from the very first
                if (position !in pairedAnswerIdsByGapPosition.value) {
                    // This is the wrap-around pass. With 5 positions, the highlight at 3 and pairs
                    // at {0,1,3,4}, the forward range 4 until 5 finds nothing, so this loop picks
                    // 2.
                    highlightNextPairAt(position)
                    // Returns from selectAnswer, so only the first free position is highlighted.
                    return
                }
            }
    }

    /**
     * Every highlight move, from selecting or clearing, plays the same tap effect.
     */
    fun highlightNextPairAt(position: Int) {
        _highlightedPairPosition.update { position }
        vibrator.vibrate(HapticTapEffect)
    }

    override fun onPairCleared(position: Int) {
        // Pairs can only be edited while there is no evaluation, or the evaluation is an error
        if (evaluation.value != null && evaluation.value !is AsyncResult.Loading) return

        if (position in pairedAnswerIdsByGapPosition.value) {
            _pairedAnswerIdsByPosition.update {
                val newMap = it.toMutableMap()
                newMap.remove(position)
                // Removing the last pair leaves an empty map, which makes exerciseIdIfFilled fall
                // back to null.
                newMap.toMap().takeIf { it.isNotEmpty() }.orEmpty()
            }
        }
        // The position is highlighted even if it had no pair, so tapping a gap also chooses where
        // the next selection goes.
        highlightNextPairAt(position)
    }

    // Exercise submission

    override fun onValidationRequested() {
        // Every position must be paired here, otherwise the answer lookup fails
        viewModelScope.launch(coroutineContext) {
            // While this is collected, any later change to the pairs builds a new request, and
            // flatMapLatest drops the evaluation still running for the previous one.
            combine(
                lessonId.filterNotNull(),
                currentExercise.filterNotNull(),
                pairedAnswerIdsByGapPosition,
            ) { lessonId, exercise, pairedAnswerIdsByPosition ->
                EvaluationRequest(
                    lessonId,
                    exercise.id,
                    exercise.sessionId,
                    exercise.fixExerciseItems.mapIndexed { i, item ->
                        val answerId = pairedAnswerIdsByPosition[i] // Null if the position is not paired
                        val answer = exercise.potentialAnswers.first { answer -> answerId == answer.id }
                        // The result is keyed by item id. For items [a, b] and pairs {0→7, 1→9},
                        // it maps a.id to answer 7 and b.id to answer 9.
                        item.id to PotentialAnswer(answer.id, answer.text, false)
                    }.toMap(),
                )
            }.flatMapLatest(exerciseRepository::evaluateGaps)
                .map<ExerciseWithGapsSolutionEvaluation, AsyncResult<ExerciseWithGapsSolutionEvaluation>> { AsyncResult.Success(it) }
                .onStart { emit(AsyncResult.Empty()) }
                .bindFlowInScope()
                .collect {
                    // Every emission, including the Empty from onStart, replaces the evaluation
                    // that pairs and onPairCleared read; haptics fire only once data is present.
                    mutableEvaluation.value = it
                    it.data?.let { evaluation ->
                        vibrator.vibrate(if (evaluation.isCorrect) HapticSuccessEffect else HapticErrorEffect)
                    }
                }
        }
    }
}
