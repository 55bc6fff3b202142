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
import result.Result
import app.settings.AppSettingsRepository
import exercise.ExerciseWithSingleChoiceSolution
import app.user.repository.UserRepository
import kotlin.coroutines.CoroutineContext

internal class SingleChoiceViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    exerciseRepository: ExerciseEvaluator,
    coroutineContext: CoroutineContext,
    private val audioPlayerViewModel: AudioPlayerViewModel,
    appSettingsRepository: AppSettingsRepository,
    private val vibrator: Vibrator2
) : BaseExerciseWithAudioViewModel<SingleChoiceExercise, ExerciseWithSingleChoiceEvaluation>(
    crashlytics,
    userRepository,
    exerciseRepository,
    coroutineContext,
    audioPlayerViewModel,
    appSettingsRepository
), SingleChoiceViewModel, AudioPlayerViewModel by audioPlayerViewModel {
    private val _selectedAnswerIdsByQuestionId: MutableStateFlow<Map<Long, Long>> =
        MutableStateFlow(emptyMap())

    private val selectedAnswerIdsByQuestionId: StateFlow<Map<Long, Long>> =
        _selectedAnswerIdsByQuestionId.asStateFlow()

    override val exerciseIdIfFilled: StateFlow<Long?> = currentExercise
        .filterNotNull()
        .combine(selectedAnswerIdsByQuestionId, ::getExerciseIfIfAllAnswersFilled)
        .stateIn(viewModelScope, whileSubscribed, null)

    override val questions = combine(
        currentExercise
            .filterNotNull(),
        selectedAnswerIdsByQuestionId,
        observeEvaluation()
    ) { exercise, selectedAnswerIdsByQuestionId, evaluationResult ->
        val evaluation = evaluationResult?.data
        exercise.questions.map { question ->
            QuestionItem(
                id = question.id,
                text = question.question,
                answers = question.answers.map { answer ->
                    AnswerItem(
                        state = if (selectedAnswerIdsByQuestionId[question.id] != answer.id) {
                            AnswerState.PLACED
                        } else if (evaluation == null) {
                            AnswerState.SELECTED
                        } else if (evaluation.evaluatedAnswers?.firstOrNull { evalAnswer ->
                                evalAnswer.questionReference == question.id
                            }?.isCorrect == true
                        ) {
                            AnswerState.CORRECT
                        } else {
                            AnswerState.INCORRECT
                        },
                        entity = answer
                    )
                },
                columns = if (exercise !is MultipleChoiceReadingExercise &&
                    exercise !is MultipleChoiceListeningExercise
                ) 2 else 1
            )
        }
    }.stateIn(
        viewModelScope,
        whileSubscribed,
        emptyList()
    )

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

    override fun onAnswerSelectedForQuestion(questionId: Long, answerId: Long) {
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

    override suspend fun awaitEvaluation(): Audio? {
        return currentExercise
            .filterNotNull()
            .first()
            .audio
    }

    override fun onEvaluationRequested() {
        audioPlayerViewModel.pause()
        viewModelScope.launch(
            coroutineDispatcher
        ) {
            bindFlowInScope(
                EvaluationStateFlow(exerciseRepository.evaluateSingleChoice(buildAnswerSummary()))
                    .onStart(EvaluationRequestedLambda())
            ).collect(EvaluationStateCollector(this@SingleChoiceViewModelImpl))
        }
    }

    private suspend fun buildAnswerSummary(): ExerciseWithSingleChoiceSolution {
        val questionIds = questions.value.map { it.id }
        return ExerciseWithSingleChoiceSolution(
            lessonId = getLessonId().value!!,
            exerciseId = currentExercise.value!!.id,
            sessionId = currentExercise.value!!.sessionId,
            answers = _selectedAnswerIdsByQuestionId.first()
                .map { (questionId, answerId) ->
                    SingleChoiceAnswer(
                        questionReference = questionId,
                        answerReference = answerId
                    )
                }
                .toList()
                .sortedWith(
                    compareBy { questionIds.indexOf(it.questionReference) }
                )
        )
    }
}
