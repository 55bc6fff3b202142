/*
 * Records the learner's chosen answer for each question of a single-choice exercise, turns the
 * current exercise, those choices and the evaluation into display items, and sends the choices off
 * for evaluation. The shared state is a map from question id to chosen answer id. submitAnswer
 * writes to it. exerciseIdIfFilled and questions read it together with the current exercise.
 * buildAnswerSummary turns it into the request that onValidationRequested sends. Audio player
 * calls are delegated to the injected player.
 */
package singlechoice

import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.onStart
import androidx.lifecycle.viewModelScope
import app.audio.playback.AudioPlayerViewModel
import app.exercise.AnswerItem
import app.exercise.AnswerState
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.MultipleChoiceListeningExercise
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.MultipleChoiceReadingExercise
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.SingleChoiceExercise
import com.belriria.student.model.learning.exercise.Audio
import app.crashlytics.ExceptionRecorder
import exercise.mapping.ExerciseWithSingleChoiceEvaluation
import exercise.mapping.SingleChoiceAnswer
import app.exercise.subscriptions.BaseExerciseWithAudioViewModel
import haptics.HapticEffect
import haptics.Vibrator2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import exercise.evaluation.ExerciseEvaluator
import app.model.Result
import app.settings.AppSettingsRepository
import exercise.ExerciseWithSingleChoiceSolution
import app.user.repository.UserRepository
import kotlin.coroutines.CoroutineContext

class SingleChoiceViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    exerciseRepository: ExerciseEvaluator,
    coroutineContext: CoroutineContext,
    private val audioPlayerViewModel: AudioPlayerViewModel,
    appSettingsRepository: AppSettingsRepository,
    internal val vibrator: Vibrator2
) : BaseExerciseWithAudioViewModel<SingleChoiceExercise, ExerciseWithSingleChoiceEvaluation>(
    crashlytics,
    userRepository,
    exerciseRepository,
    coroutineContext,
    audioPlayerViewModel,
    appSettingsRepository
), SingleChoiceViewModel, AudioPlayerViewModel by audioPlayerViewModel {
    /**
     * Holds at most one answer per question, because adding a pair with an existing question id
     * replaces the earlier answer.
     */
    private val _selectedAnswerIdsByQuestionId: MutableStateFlow<Map<Long, Long>> =
        MutableStateFlow(emptyMap())

    private val selectedAnswerIdsByQuestionId: StateFlow<Map<Long, Long>> =
        _selectedAnswerIdsByQuestionId.asStateFlow()

    /**
     * Emits the exercise id only once every question has an entry in the map; otherwise it emits
     * null. For example, with 3 questions and 2 answered it emits null.
     */
    private val exerciseIdIfFilled: StateFlow<Long?> = observeCurrentExercise()
        .filterNotNull()
        .combine(selectedAnswerIdsByQuestionId, ::getExerciseIfIfAllAnswersFilled)
        .stateIn(viewModelScope, whileViewSubscribed, null)

    override fun observeCurrentExerciseId(): StateFlow<Long?> = exerciseIdIfFilled

    /**
     * The first combine emission waits until the current exercise is non-null, and the list stays
     * empty until then.
     */
    override val questions = combine(
        observeCurrentExercise()
            .filterNotNull(),
        selectedAnswerIdsByQuestionId,
        observeEvaluation()
    ) { exercise, selectedAnswerIdsByQuestionId, evaluationResult ->
        val evaluation = evaluationResult?.data
        exercise.questions.map { question ->
            QuestionItem(
                id = question.id,
                question = question.question,
                answers = question.answers.map { answer ->
                    AnswerItem(
                        state = if (selectedAnswerIdsByQuestionId[question.id] != answer.id) {
                            // Any answer other than the chosen one stays PLACED, even after
                            // evaluation.
                            AnswerState.PLACED
                        } else if (evaluation == null) {
                            // Chosen, but there is no evaluation data yet, either because the
                            // result is null or because its data is null.
                            AnswerState.SELECTED
                        } else if (evaluation.evaluatedAnswers?.firstOrNull { evalAnswer ->
                                evalAnswer.questionReference == question.id
                            }?.isCorrect == true
                        ) {
                            // Correctness is looked up per question, using the first evaluated
                            // answer whose questionReference matches; the answer id is not
                            // compared.
                            AnswerState.CORRECT
                        } else {
                            // Chosen with evaluation data present, but with no matching entry or
                            // an isCorrect that is not true.
                            AnswerState.INCORRECT
                        },
                        answer = answer
                    )
                },
                answerColumns = if (exercise !is MultipleChoiceReadingExercise &&
                    exercise !is MultipleChoiceListeningExercise
                ) 2 else 1
            )
        }
    }.stateIn(
        viewModelScope,
        whileViewSubscribed,
        emptyList()
    )

    /**
     * Returns the exercise id or null. An exercise with no questions passes the all check, so its
     * id is returned.
     */
    private fun getExerciseIfIfAllAnswersFilled(
        exercise: SingleChoiceExercise,
        selectedAnswerIdsByQuestionId: Map<Long, Long>
    ): Long? {
        return exercise.id.takeIf {
            exercise.questions.all {
                selectedAnswerIdsByQuestionId.containsKey(it.id)
            }
        }
    }

    /**
     * An answer submitted while a finished result is shown is not dropped. The coroutine stays
     * suspended and records the pair if the evaluation later emits null or Loading again.
     */
    override fun submitAnswer(questionId: Long, answerId: Long) {
        viewModelScope.launch {
            // The answer is only recorded while there is no finished evaluation
            observeEvaluation().filter {
                it == null || it is Result.Loading
            }.take(1).collectLatest {
                _selectedAnswerIdsByQuestionId.update {
                    it + (questionId to answerId)
                }
                vibrator.vibrate(HapticEffect)
            }
        }
    }

    /**
     * Suspends until the current exercise is non-null, then returns that exercise's audio, which
     * may itself be null.
     */
    override suspend fun awaitEvaluation(): Audio? {
        return observeCurrentExercise()
            .filterNotNull()
            .first()
            .audio
    }

    override fun onValidationRequested() {
        // Playback is paused before the evaluation request starts.
        audioPlayerViewModel.pause()
        viewModelScope.launch(
            coroutineContext
        ) {
            // onStart runs the requested hook before any evaluation value arrives. The flow then
            // passes through processEvaluationErrors and is collected with this view model.
            EvaluationStateFlow(getExerciseRepository().evaluateSingleChoice(buildAnswerSummary()))
                    .onStart(EvaluationRequestedLambda())
                    .processEvaluationErrors()
            .collect(EvaluationStateCollector(this@SingleChoiceViewModelImpl))
        }
    }

    /**
     * Requires the lesson id and the current exercise to be set when this runs; otherwise the
     * non-null assertions throw.
     */
    private suspend fun buildAnswerSummary(): ExerciseWithSingleChoiceSolution {
        // The display order of the questions sets the order of the solution. For example,
        // questions [7, 3] with choices {3→10, 7→12} yield the answer for 7 first, then the one
        // for 3. A question id missing from the list gets index -1 and sorts first.
        val questionIds = questions.value.map { it.id }
        // Calling first() on a StateFlow returns its current value without waiting.
        return ExerciseWithSingleChoiceSolution(
            lessonId = getLessonId().value!!,
            exerciseId = observeCurrentExercise().value!!.id,
            sessionId = observeCurrentExercise().value!!.sessionId,
            solution = _selectedAnswerIdsByQuestionId.first()
                .map { (questionId, answerId) ->
                    SingleChoiceAnswer(
                        questionId = questionId,
                        selectedAnswerId = answerId
                    )
                }
                .toList()
                .sortedWith(
                    compareBy { questionIds.indexOf(it.questionId) }
                )
        )
    }
}
