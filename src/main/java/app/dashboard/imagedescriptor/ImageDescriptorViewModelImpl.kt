/*
 * Runs a single-choice exercise screen where the user picks one of the exercise's potential
 * answers and then asks for it to be checked. The current exercise, the selected answer id and the
 * stored evaluation are combined into the option list, the flash-card state and the title, which
 * the view collects. The user first selects through setProgress, then calls onValidationRequested.
 * That call submits the selection to the evaluator, writes each result into the shared evaluation
 * and vibrates on a correct or wrong answer. Audio calls are forwarded to audioPlayerViewModel,
 * and expression members are delegated to expressionViewModel.
 */
package app.dashboard.imagedescriptor

import app.exercise.bindFlowInScope
import app.audio.playback.AudioPlayer
import app.audio.playback.AudioPlayerState
import app.audio.playback.AudioPlayerViewModel
import app.audio.playback.SlowAudioPlaybackStrategy
import app.crashlytics.ExceptionRecorder
import app.exercise.AnswerItem
import app.exercise.AnswerState
import app.exercise.AnswerStateResolver
import app.exercise.subscriptions.BaseExerciseWithAudioViewModel
import app.flows.AudioFlowTransform
import haptics.HapticEffect
import haptics.HapticErrorEffect
import haptics.HapticSuccessEffect
import haptics.Vibrator2
import app.model.ExerciseType
import app.model.Result
import app.quiz.PotentialAnswer
import app.settings.AppSettingsRepository
import app.settings.ExerciseFlowTransform
import app.settings.IntroLessonTypeSwitchFlow
import app.user.repository.UserRepository
import androidx.lifecycle.viewModelScope
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.ImageDescriptorExercise
import exercise.ExerciseWithSingleChoiceSolution
import exercise.evaluation.ExerciseEvaluator
import exercise.mapping.ExerciseWithSingleChoiceEvaluation
import exercise.mapping.SingleChoiceAnswer
import feature.expression.ExpressionViewModel
import flashcard.FlashCardModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ImageDescriptorViewModelImpl<E: ImageDescriptorExercise>(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    exerciseRepository: ExerciseEvaluator,
    coroutineContext: CoroutineContext,
    private val audioPlayerViewModel: AudioPlayerViewModel,
    expressionViewModel: ExpressionViewModel,
    appSettingsRepository: AppSettingsRepository,
    private val slowAudioPlaybackStrategy: SlowAudioPlaybackStrategy,
    private val vibrator: Vibrator2,
) : BaseExerciseWithAudioViewModel<E, ExerciseWithSingleChoiceEvaluation>(
    crashlytics = crashlytics,
    userRepository = userRepository,
    exerciseRepository = exerciseRepository,
    coroutineContext = coroutineContext,
    audioPlayerViewModel = audioPlayerViewModel,
    appSettingsRepository = appSettingsRepository,
), ImageDescriptorView<E>, AudioPlayerViewModel, ExpressionViewModel by expressionViewModel {

    /**
     * The seekbar flag is a fixed false that never changes, so the player is shown without a
     * seekbar.
     */
    override val showSeekbarForPlayer: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    /**
     * This holds the id of the option the user tapped, or null before any tap; only setProgress
     * writes it.
     */
    private val _selectedAnswerId = MutableStateFlow<Long?>(null)
    val selectedAnswerId = _selectedAnswerId.asStateFlow()

    /**
     * For both picture exercise types the favourite button is shown. The play button is hidden
     * only for WHAT_IS_ON_THE_PICTURE_TRANSLATE, and the translation is always hidden. For
     * example, a WHAT_IS_ON_THE_PICTURE_TRANSLATE exercise gives showFavouriteButton = true and
     * showPlayButton = false. The value is null until both source flows have produced a value.
     */
    private val flashCardModel: StateFlow<FlashCardModel?> = combine(
        observeCurrentExercise().startWhileActive(),
        expressionViewModel.expression.startWhileActive(),
    ) { exercise, expression ->
        FlashCardModel(
            expression = expression,
            showFavouriteButton = exercise.type == ExerciseType.WHAT_IS_ON_THE_PICTURE || exercise.type == ExerciseType.WHAT_IS_ON_THE_PICTURE_TRANSLATE,
            showExpressionTranslation = false,
            showPlayButton = exercise.type != ExerciseType.WHAT_IS_ON_THE_PICTURE_TRANSLATE
        )
    }.stateIn(viewModelScope, whileViewSubscribed, null)

    /**
     * The selected id is combined only so that a new value follows each selection. Its value is
     * discarded, and the flow carries the current exercise id.
     */
    private val exerciseIdIfFilled = combine(
        observeCurrentExercise().startWhileActive(),
        selectedAnswerId.startWhileActive(),
    ) { exercise, _ -> exercise.id }.stateIn(viewModelScope, whileViewSubscribed, null)

    private val answers: StateFlow<List<AnswerItem>> = combine(
        observeCurrentExercise().startWhileActive(),
        selectedAnswerId,
        observeEvaluation()
    ) { exercise, selectedId, evaluation ->
        val exerciseEval = evaluation?.data
        // An exercise with no potential answers yields an empty list. Otherwise each option's
        // state comes from the resolver, which compares its id with the selection and the
        // evaluation data, starting from DEFAULT_WHITE.
        exercise.potentialAnswers?.map { potentialAnswer ->
            val mappedState = AnswerStateResolver.resolveState(
                answerId = potentialAnswer.id,
                selectedAnswerId = selectedId,
                evaluation = exerciseEval,
                baseState = AnswerState.DEFAULT_WHITE,
            )

            AnswerItem(
                state = mappedState,
                answer = PotentialAnswer(potentialAnswer.id, potentialAnswer.text, false)
            )
        } ?: emptyList()
    }.stateIn(viewModelScope, whileViewSubscribed, emptyList())

    /**
     * Null instructions are dropped, so the title stays empty until the first non-null value
     * arrives.
     */
    override val title: StateFlow<String> = InstructionsFlow(IntroLessonTypeSwitchFlow(observeCurrentExercise().startWhileActive(), 1))
        .filterNotNull().stateIn(viewModelScope, whileViewSubscribed, "")

    override val options: StateFlow<List<AnswerItem>>
        get() = answers

    init {
        // The slow-playback strategy gets the ViewModel scope and the player before any playback
        // request reaches it in onPlaybackButtonClicked.
        slowAudioPlaybackStrategy.init(viewModelScope, audioPlayerViewModel)

        viewModelScope.launch {
            // Each exercise emitted is pushed into the expression model.
            observeCurrentExercise().filterNotNull().collect { exercise ->
                expressionViewModel.setExpression(exercise.expression)

                // The translate variant also switches the expression model to show the expression
                // in place of its translation.
                if (exercise.type == ExerciseType.WHAT_IS_ON_THE_PICTURE_TRANSLATE) {
                    expressionViewModel.enableReplaceTranslationWithExpression()
                }
            }
        }
    }

    override fun setProgress(answerId: Long) {
        // Once any evaluation value is stored, further taps are ignored. That includes the
        // Result.Empty written when validation starts, so the choice is locked from then on.
        if (getMutableEvaluation().value != null)
            return

        _selectedAnswerId.value = answerId

        // The haptic tick fires only for a selection that was accepted.
        vibrator.vibrate(HapticEffect)
    }

    override fun observeCurrentExerciseId(): StateFlow<Long?> {
        return exerciseIdIfFilled
    }

    /**
     * These overrides forward straight to audioPlayerViewModel, which owns the player state
     * exposed further down.
     */
    override fun setUserInputInProgress(isInProgress: Boolean) {
        audioPlayerViewModel.setUserInputInProgress(isInProgress)
    }

    override fun setPlaybackButtonEnabled(enabled: Boolean) {
        audioPlayerViewModel.setPlaybackButtonEnabled(enabled)
    }

    override fun markAudioPlayerSet() {
        audioPlayerViewModel.markAudioPlayerSet()
    }

    override fun clearAudio() {
        audioPlayerViewModel.clearAudio()
    }

    override fun onValidationRequested() {
        // Each call launches a new collection. The lesson id, the exercise and the current
        // selection are built into one solution with a single answer under a fixed question id,
        // then passed through the repository lambda via transformLatest, so a newer solution
        // replaces an evaluation still running.
        viewModelScope.launch(coroutineContext) {
            val toValidate = EvaluationMappedFlow(
                combine(
                    getLessonId().startWhileActive(),
                    observeCurrentExercise().startWhileActive(),
                    selectedAnswerId.startWhileActive()
                ) { lessonId, exercise, selectedAnswerId ->
                    ExerciseWithSingleChoiceSolution(
                        lessonId = lessonId,
                        exerciseId = exercise.id,
                        sessionId = exercise.sessionId,
                        solution = listOf(
                            SingleChoiceAnswer(
                                questionId = -1,
                                selectedAnswerId = selectedAnswerId
                            )
                        )
                    )
                }.filterNotNull().transformLatest(EvaluationFlatMapLambda(getExerciseRepository()))
            ).onStart { emit(Result.Empty()) }

            // Every emitted result, including the initial Result.Empty, replaces the shared
            // evaluation. Only results that carry data trigger the success or error vibration.
            bindFlowInScope(this@ImageDescriptorViewModelImpl, toValidate).collect {
                getMutableEvaluation().value = it
                val data = it.data ?: return@collect
                if (data.isCorrect) {
                    vibrator.vibrate(HapticSuccessEffect)
                } else {
                    vibrator.vibrate(HapticErrorEffect)
                }
            }
        }
    }

    override fun onPlaybackButtonClicked() {
        viewModelScope.launch {
            // If no value is produced, the strategy is not called at all.
            val evaluation = awaitEvaluation() ?: return@launch

            slowAudioPlaybackStrategy.onAudioChanged(evaluation)
        }
    }

    override fun setAudioPlayer(audioPlayer: AudioPlayer) {
        audioPlayerViewModel.setAudioPlayer(audioPlayer)
    }

    override val isPlaybackButtonEnabled: StateFlow<Boolean>
        get() = audioPlayerViewModel.isPlaybackButtonEnabled
    override val isUserInputInProgress: StateFlow<Boolean>
        get() = audioPlayerViewModel.isUserInputInProgress
    override val playerState: StateFlow<AudioPlayerState>
        get() = audioPlayerViewModel.playerState
    override val uiState: StateFlow<FlashCardModel?>
        get() = flashCardModel

    override suspend fun awaitEvaluation(): Audio? {
        // This suspends until the transformed exercise flow emits, then takes only that first
        // value.
        return AudioFlowTransform(ExerciseFlowTransform(observeCurrentExercise().startWhileActive(), 1), 2).first()
    }

    override fun setAudio(audio: Audio) {
        audioPlayerViewModel.setAudio(audio)
    }

    override fun setAudioAndPlay(audio: Audio, repeats: Boolean) {
        audioPlayerViewModel.setAudioAndPlay(audio, repeats)
    }

    override fun pause() {
        audioPlayerViewModel.pause()
    }

    override fun setUserSeekProgress(progress: Int) {
        audioPlayerViewModel.setUserSeekProgress(progress)
    }
}
