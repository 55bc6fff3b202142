/*
 * Drives a fill-the-gap exercise that has a video and audio. Each new exercise yields one shared
 * answer model, from which the class derives the instruction text, the solving text, the active
 * gap, the selections per gap, the answer options, and an id that is set once every gap is filled.
 * Answer taps go through that model; validation turns a single snapshot of the lesson, the
 * exercise and the selections into an evaluation request. The properties are initialised in the
 * order they are declared, so flows that read `model` or `selectedAnswerByGapIndex` must be
 * declared after them.
 */
package app.dalsalix

import androidx.lifecycle.viewModelScope
import app.quiz.PotentialAnswer
import app.exercise.AnswerItem
import app.exercise.AnswerState as Selected
import app.audio.playback.AudioPlayerViewModel
import app.model.ExerciseType
import app.model.Result
import app.crashlytics.ExceptionRecorder
import app.exercise.subscriptions.BaseExerciseWithAudioViewModel
import app.exercise.bindFlowInScope
import exercise.evaluation.ExerciseEvaluator
import app.exercise.dalsalix.AnswerCallback
import exercise.gaps.EvaluationRequest
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import haptics.HapticEffect
import haptics.Vibrator2
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import youtube.player.DalsaLixLessonViewModelBase as YouTubePlayerViewModel
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.model.YouTubeVideo
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.BaseDalsaLixExercise
import com.belriria.student.model.learning.exercise.YouTubeDalsaLixExercise
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Player members come from the two injected view models by delegation, and the audio player is
 * also passed to the base class.
 */
class DalsaLixViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    internal val dalsaLixModelFactory: TextBuilderFactory,
    exerciseRepository: ExerciseEvaluator,
    coroutineContext: CoroutineContext,
    internal val youTubePlayerViewModel: YouTubePlayerViewModel,
    internal val audioPlayerViewModel: AudioPlayerViewModel,
    appSettingsRepository: AppSettingsRepository,
    internal val vibrator: Vibrator2
) : BaseExerciseWithAudioViewModel<BaseDalsaLixExercise, ExerciseWithGapsSolutionEvaluation>(
    crashlytics,
    userRepository,
    exerciseRepository,
    coroutineContext,
    audioPlayerViewModel,
    appSettingsRepository
), DalsaLixViewModel,
    YouTubePlayerViewModel by youTubePlayerViewModel,
    AudioPlayerViewModel by audioPlayerViewModel {

    override fun onAnswerSelected(item: AnswerItem) {
        viewModelScope.launch {
            // Options in the PLACEHOLDER state are ignored, so tapping a taken option neither
            // changes the model nor vibrates.
            if (item.state == Selected.DEFAULT) {
                // `model` replays its latest value, so this returns the current exercise's model
                // at once, or suspends until the first one is built.
                model.first().onAnswerSelected(item.answer)
                vibrator.vibrate(HapticEffect)
            }
        }
    }

    private val uiScope get() = coroutineContext

    // Both the video and the audio player can pause: pausing the exercise pauses both.
    override fun pause() {
        youTubePlayerViewModel.pause()
        audioPlayerViewModel.pause()
    }
    /**
     * The JvmName avoids a JVM signature clash between this private getter and the inherited
     * getLessonId().
     */
    private val lessonId @JvmName("lessonIdFlow") get() = getLessonId()
    private val exerciseRepository @JvmName("evaluator") get() = getExerciseRepository()

    override val feedbackText: StateFlow<String>
        get() = instructionText

    /**
     * Suspends until a non-null exercise is present and returns its audio, which may itself be
     * null.
     */
    override suspend fun awaitEvaluation(): Audio? {
        val exercise: BaseDalsaLixExercise = observeCurrentExercise()
            .filterNotNull()
            .first<BaseDalsaLixExercise>()
        return exercise.audio
    }

    override fun observeCurrentExerciseId(): StateFlow<Long?> {
        return exerciseIdIfFilled
    }

    /**
     * The base handling runs first; only YouTube exercises that carry a video change the player,
     * and every other exercise leaves the current video in place.
     */
    override fun onExerciseLoaded(exercise: BaseDalsaLixExercise) {
        super.onExerciseLoaded(exercise)
        if (exercise is YouTubeDalsaLixExercise) {
            val video: YouTubeVideo? = exercise.video
            if (video != null) {
                youTubePlayerViewModel.setVideo(video)
            }
        }
    }

    override val solvingText: StateFlow<CharSequence?>
        get() = solvingFieldText

    override val answerOptions: StateFlow<List<AnswerItem>>
        get() = answerItems

    /**
     * Started eagerly with a replay of one, so the model is built as soon as an exercise arrives
     * and later subscribers get the current one.
     */
    internal val model: SharedFlow<AnswerCallback> =
        SolvingFieldMapper(observeCurrentExercise().filterNotNull(), this)
            .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Begins with the first subscriber and keeps running after that; it reads as an empty string
     * until the mapper emits.
     */
    private val instructionText: StateFlow<String> =
        InstructionTextMapper(observeCurrentExercise().filterNotNull())
            .stateIn(viewModelScope, SharingStarted.Lazily, "")

    /**
     * transformLatest cancels the work for an older model when a new exercise brings a new one.
     */
    private val solvingFieldText: StateFlow<CharSequence?> = model
        .transformLatest(SolvingFieldFunction())
        .stateIn(viewModelScope, whileViewSubscribed, null)

    private val activeGapIndex: StateFlow<Long?> = model
        .transformLatest(ActiveGapIndexFunction())
        .stateIn(viewModelScope, whileViewSubscribed, null)

    internal val selectedAnswerByGapIndex: StateFlow<Map<Long, PotentialAnswer>> = model
        .transformLatest(SelectedAnswerFunction())
        .stateIn(viewModelScope, whileViewSubscribed, emptyMap())

    private val answerItems: StateFlow<List<AnswerItem>> = combine(
        observeCurrentExercise().filterNotNull(), selectedAnswerByGapIndex,
        activeGapIndex,
        { input: BaseDalsaLixExercise, potentialAnswers: Map<Long, PotentialAnswer>,
          activeGapIndex: Long? ->

            val isSharedAnswers = mutableListOf<AnswerItem>()

            val exerciseType: ExerciseType = input.type
            // Shared exercises draw all gaps from one pool, so an option used in any gap counts as taken.
            val isSharedAnswersset: Boolean = if (exerciseType == ExerciseType.FILL_THE_GAP_SHARED_READING || exerciseType == ExerciseType.FILL_THE_GAP_SHARED_GRAMMAR) true else false

            // Options are looked up by the active gap; when the lookup gives null, for example
            // with no active gap, the option list is empty.
            val answers: List<PotentialAnswer>? = input.gapOptions.get(activeGapIndex)

            answers?.forEach { answer ->

                val state = if (if (isSharedAnswersset) potentialAnswers.containsValue(answer) else answer == potentialAnswers[activeGapIndex]) Selected.PLACEHOLDER else Selected.DEFAULT

                isSharedAnswers.add(AnswerItem(state = state, answer = answer, id = answer.id))
            }
            isSharedAnswers
        }
    ).stateIn(viewModelScope, whileViewSubscribed, emptyList())

    // Holds the exercise id only while every gap has an answer.
    private val exerciseIdIfFilled: StateFlow<Long?> =
        combine(observeCurrentExercise().filterNotNull(), selectedAnswerByGapIndex) { input, dalsaLixState ->
            if (dalsaLixState.size == input.gapOptions.size) {
                input.id
            } else {
                null
            }
        }.stateIn(viewModelScope, whileViewSubscribed, null)

    override fun onValidationRequested() {

        // Runs on the view model scope with the extra context; the video is paused before the
        // request is built, while audio keeps its state.
        viewModelScope.launch(uiScope) {

            youTubePlayerViewModel.pause()

            // take(1) sends a single request built from the first full combination, so selections
            // changed afterwards are not sent in this validation.
            val requests = combine(
                lessonId.filterNotNull(),
                observeCurrentExercise().filterNotNull(), selectedAnswerByGapIndex
            ) { input: Long, exercise: BaseDalsaLixExercise, answers: Map<Long, PotentialAnswer> ->

                EvaluationRequest(
                    lessonId = input,
                    exerciseId = exercise.id,
                    sessionId = exercise.sessionId,
                    answers = answers
                )
            }.take(1)
                .transformLatest(EvaluationSourceFunction(exerciseRepository))
            bindFlowInScope(
                this@DalsaLixViewModelImpl,
                EvaluationSourceFlow(requests).onStart { emit(Result.Empty()) }
            ).collect(EvaluationResultCollector(this@DalsaLixViewModelImpl))
        }
    }

}
