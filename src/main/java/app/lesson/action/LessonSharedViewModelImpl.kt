package app.lesson.action

import analytics.AnalyticsEvent
import analytics.DataStore
import analytics.PendingEventParams
import androidx.lifecycle.viewModelScope
import app.audio.playback.AudioPlayer
import app.audio.playback.VolumeMonitor
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.di.streak.StreakWidgetRefreshScheduler
import app.di.usersettings.UserSettingKey
import app.di.usersettings.UserSettingsRepository
import action.ActionChannel
import action.EventChannelFactory
import app.lesson.progress2.ChatbotLesson
import app.lesson.progress2.FlowProgress
import app.lesson.progress2.toIntroShownEvent
import app.model.Result
import app.settings.AppSettingsRepository
import app.settings.SilentModeFlow
import app.timer.ExpressionListStreams
import app.timer.TimeSource
import app.timer.TimerTime
import app.user.repository.UserRepository
import com.belriria.student.feature.choice_dialog.Choice
import com.belriria.student.feature.choice_dialog.ChoiceType
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerViewModelImpl
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.expression.Expression
import com.belriria.student.model.learning.lesson.ExerciseLesson
import com.belriria.student.model.learning.lesson.FlashCards
import com.belriria.student.model.learning.lesson.Lesson
import com.belriria.student.model.learning.lesson.ValteVelArgs
import com.belriria.student.network.error.ErrorDialogModel
import com.belriria.student.network.error.toErrorType
import dashboard.lesson.content.LessonContentItem
import exercise.mapping.ExerciseEvaluation
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import lesson.LessonRepository
import lesson.transcript.toTranscriptItems
import w8.StreakCountDownScheduler

/**
 * View model shared by the screens of a lesson (the lesson activity, the exercise container, the
 * chatbot, the lesson intro, menu and transcript dialogs, and every exercise fragment).
 *
 * It loads the lesson, decides whether the lesson intro is shown before the content, keeps the
 * current exercise with its evaluation and check button, plays the answer feedback sounds, runs
 * the learning timer of the users it applies to, and sends the navigation actions of the lesson.
 */
class LessonSharedViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val lessonRepository: LessonRepository,
    internal val audioPlayer: AudioPlayer,
    internal val userSettingsRepository: UserSettingsRepository,
    private val appSettingsRepository: AppSettingsRepository,
    internal val correctAnswerSound: String,
    internal val wrongAnswerSound: String,
    private val learningTimer: ExpressionListStreams,
    private val analytics: DataStore,
    internal val volumeMonitor: VolumeMonitor,
    private val timeSource: TimeSource,
    private val streakWidgetRefreshScheduler: StreakWidgetRefreshScheduler,
    private val streakCountDownScheduler: StreakCountDownScheduler,
) : BaseViewModelImpl(crashlytics, userRepository), LessonViewModel,
    ExpressionListStreams by learningTimer {

    /** What the lesson screens tell the view model about the lesson's own start. */
    enum class LessonEvent {
        LESSON_SHOWN,
        LESSON_INTRO_FINISHED,
    }

    override val actions: ActionChannel<LessonAction> = EventChannelFactory.create(this)
    internal val events: ActionChannel<LessonAction> get() = actions
    internal val settings: AppSettingsRepository get() = appSettingsRepository
    internal val audioPreferences: AppSettingsRepository get() = appSettingsRepository
    internal val lessonSession: ExpressionListStreams get() = learningTimer

    internal val lessonArguments = MutableStateFlow<LessonArguments?>(null)
    internal val lesson = MutableStateFlow<Lesson?>(null)
    internal val isLoading = MutableStateFlow(false)
    private val isConnected = MutableStateFlow(true)
    private val lessonProgress = MutableStateFlow<FlowProgress?>(null)

    private val lessonType: StateFlow<LessonType?> = LessonTypeFlow(lessonArguments.filterNotNull())
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // Id of the exercise on screen; NO_EXERCISE while the current lesson item is not an exercise.
    internal val timestampFlow = MutableStateFlow(NO_EXERCISE)
    private val validationRequests = MutableSharedFlow<Long?>(extraBufferCapacity = 1)
    internal val checkButtonVisibility = MutableStateFlow<Boolean?>(null)
    private val retryRequests = MutableSharedFlow<Long>(extraBufferCapacity = 1)
    private val evaluation = MutableStateFlow<Result<ExerciseEvaluation>?>(null)
    private val grammarHelperItems: StateFlow<List<LessonContentItem>?> = evaluation
        .map { result ->
            when (result) {
                is Result.Success -> result.data.grammarHelper?.toTranscriptItems(isGrammarHelper = true)
                else -> null
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // Favourite states changed in the flash card screens, by expression id.
    private val favouriteStates = MutableStateFlow<Map<Long, Boolean>>(emptyMap())

    private val isTimerEnabled = MutableStateFlow(false)
    private val isTimerPaused = MutableStateFlow(true)
    private val remainingTime: StateFlow<Long> = learningTimer.getPageState()
        .map { it.remainingLearningSeconds }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            learningTimer.getPageState().value.remainingLearningSeconds
        )
    private val canContinue: StateFlow<Boolean> = combine(isTimerEnabled, remainingTime) { timerEnabled, seconds ->
        !timerEnabled || seconds > 0
    }.stateIn(viewModelScope, SharingStarted.Eagerly, true)
    private val timerTicks = MutableSharedFlow<Long>(replay = 1, extraBufferCapacity = 1)
    private val flashCardShowing = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    override val isFlashCardShowing: SharedFlow<Boolean> = flashCardShowing.asSharedFlow()

    private val lessonEvents = Channel<LessonEvent>(Channel.UNLIMITED)

    private var loadJob: Job? = null
    private var timerJob: Job? = null
    private var feedbackAudioJob: Job? = null

    // Session of the lesson whose content has been opened, so that it is opened only once.
    private var openedLessonSessionId: String? = null

    init {
        viewModelScope.launch {
            for (event in lessonEvents) {
                handleLessonEvent(event)
            }
        }
        viewModelScope.launch {
            remainingTime.collect { seconds ->
                if (isTimerEnabled.value && !isTimerPaused.value) {
                    timerTicks.emit(seconds)
                }
            }
        }
    }

    /* Lesson */

    override fun loadLesson(arguments: LessonArguments) {
        if (lessonArguments.value == arguments && loadJob != null) {
            return
        }
        lessonArguments.value = arguments
        reload()
    }

    override fun reload() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val arguments = lessonArguments.filterNotNull().first()
            isLoading.value = true
            val user = userRepository.getCurrentUser()
            lessonRepository.startLesson(
                arguments.lessonId,
                arguments.lessonType,
                user?.targetLanguage,
                arguments.practiceLessonType,
                arguments.lessonsUpdatedAt,
                arguments.assignmentId != null
            )
                .filterIsInstance<Lesson>()
                .trackingConnection("getLesson") { reload() }
                .collect(LessonModelCollector(this@LessonSharedViewModelImpl))
            isLoading.value = false
        }
    }

    internal suspend fun applyLesson(lesson: Lesson) {
        val arguments = lessonArguments.filterNotNull().first()
        val user = userRepository.getCurrentUser()
        analytics.update(PendingEventParams(AnalyticsEvent.LessonSessionBuilder::class, arguments.lessonType)) {
            copy(
                lessonId = lesson.id,
                targetLanguage = lesson.targetLanguage.code.uppercase(),
                sourceLanguage = user?.sourceLanguage?.code?.uppercase().orEmpty(),
                level = if (lesson.type == LessonType.PLACEMENT_TEST) -1 else user?.currentLevel ?: 0,
                lessonType = lesson.type
            )
        }
        analytics.remove(PendingEventParams(AnalyticsEvent.LessonSessionBuilder::class, lesson.type))

        appSettingsRepository.updateLessonProgress(timeSource.now(), lesson.streak?.currentStreak)
        streakWidgetRefreshScheduler.refreshIfFirstOpenToday()
        streakCountDownScheduler.schedule()

        isTimerEnabled.value = user != null && TimerEligibilityCoroutine()(user, lesson.type)
        this.lesson.value = lesson
        isLoading.value = false
        onStartAnimation() // the loading screen gives way to the lesson once it is here
    }

    override fun observeLessonState(): StateFlow<Lesson?> = lesson.asStateFlow()

    override fun observeLessonType(): StateFlow<LessonType?> = lessonType

    override fun observeIsLoading(): StateFlow<Boolean> = isLoading.asStateFlow()

    override fun observeIsConnected(): StateFlow<Boolean> = isConnected.asStateFlow()

    /** The lesson screen is shown: the intro is opened when the user has not seen it yet, the content otherwise. */
    override fun onStartAnimation() {
        lessonEvents.trySend(LessonEvent.LESSON_SHOWN)
    }

    /** The lesson intro has been read: it is not shown again and the lesson content is opened. */
    override fun onResumeLesson() {
        lessonEvents.trySend(LessonEvent.LESSON_INTRO_FINISHED)
    }

    private suspend fun handleLessonEvent(event: LessonEvent) {
        val lesson = lesson.filterNotNull().first()
        if (openedLessonSessionId == lesson.sessionId) {
            return
        }
        val introKey = lesson.introShownKey()
        when (event) {
            LessonEvent.LESSON_SHOWN -> {
                val isIntroSeen = introKey == null || userSettingsRepository.getSetting(introKey, false).first()
                if (isIntroSeen) {
                    openLessonContent(lesson)
                } else {
                    actions.send(LessonAction.NavigateToValteVel(lesson))
                }
            }
            LessonEvent.LESSON_INTRO_FINISHED -> {
                introKey?.let { viewModelScope.launch(block = UpdateValteVelFinished(this, it)) }
                openLessonContent(lesson)
            }
        }
    }

    private fun Lesson.introShownKey(): UserSettingKey? =
        ValteVelArgs(type, targetLanguage, content, hasVideo, isChatbotExpressionLearner).toIntroShownEvent()

    private fun openLessonContent(lesson: Lesson) {
        openedLessonSessionId = lesson.sessionId
        when (lesson) {
            is ExerciseLesson -> actions.send(LessonAction.NavigateToLessonItemsContainer(lesson))
            is ChatbotLesson -> actions.send(LessonAction.NavigateToChatbot(lesson.chatbot))
            else -> Unit
        }
        viewModelScope.launch(block = CheckAudioVolumeCoroutine(this))
    }

    /** The screen is visible again after having been stopped: the device volume is checked again. */
    override fun onRestart() {
        viewModelScope.launch(block = CheckAudioVolumeCoroutine(this))
    }

    /* Progress and exercises */

    /** Sets the progress of the lesson shown in the lesson's progress bar (called by the chatbot and the exercise container). */
    override fun showIntroduction(progress: FlowProgress) {
        lessonProgress.value = progress
    }

    override fun observeDialogEvents(): StateFlow<FlowProgress?> = lessonProgress.asStateFlow()

    /** Sets the exercise on screen (null when the current lesson item is not an exercise); its feedback is cleared. */
    override fun setStartTime(startTime: Long?) {
        val exerciseId = startTime ?: NO_EXERCISE
        if (timestampFlow.value != exerciseId) {
            feedbackAudioJob?.cancel()
            evaluation.value = null
            checkButtonVisibility.value = null
        }
        timestampFlow.value = exerciseId
    }

    /** Id of the exercise on screen, [NO_EXERCISE] when there is none. */
    override fun observeElapsedTime(): StateFlow<Long> = timestampFlow.asStateFlow()

    /** Shows or hides the check button, if the exercise [expressionId] is the one on screen. */
    override fun setExpressionFavourite(expressionId: Long, shouldBeFavourite: Boolean) {
        viewModelScope.launch(block = CheckButtonVisibilityJob(expressionId, this, shouldBeFavourite))
    }

    /** Whether the check button is shown; null until the exercise on screen has told. */
    override fun observeShowHints(): StateFlow<Boolean?> = checkButtonVisibility.asStateFlow()

    /** The exercise on screen has a complete answer ([exerciseId]) or not (null): its check button is enabled then. */
    override fun onExerciseAnswerReady(exerciseId: Long?) {
        checkButtonVisibility.value = exerciseId != null && exerciseId == timestampFlow.value
    }

    /** The check button was clicked: the exercise on screen is asked to validate its answer. */
    override fun onCloseClicked() {
        val exerciseId = timestampFlow.value
        if (exerciseId != NO_EXERCISE) {
            validationRequests.tryEmit(exerciseId)
        }
    }

    /** The feedback sheet's retry button was clicked: its feedback is cleared and the exercise on screen starts again. */
    override fun onRetryClicked() {
        evaluation.value = null
        retryRequests.tryEmit(timestampFlow.value)
    }

    override fun observeRetry(): Flow<Long> = retryRequests.asSharedFlow()

    /** Ids of the exercises whose answer is to be validated now. */
    override fun observeLessonIdFlow(): SharedFlow<Long?> = validationRequests.asSharedFlow()

    /** Waits until the lesson is loaded, so that the exercise [expressionId] of it can be shown. */
    override suspend fun saveProgress(expressionId: Long) {
        lesson.filterNotNull().first()
    }

    /** An exercise reported its evaluation: it is shown in the feedback sheet and its sounds are played. */
    override fun showNotification(notification: Result<ExerciseEvaluation>) {
        evaluation.value = notification
        if (notification !is Result.Success) {
            return
        }
        feedbackAudioJob?.cancel()
        feedbackAudioJob = viewModelScope.launch { AudioStateCollector(this@LessonSharedViewModelImpl).emit(notification) }
    }

    override fun observeExpressions(): StateFlow<Result<ExerciseEvaluation>?> = evaluation.asStateFlow()

    /** Grammar helper of the current evaluation, as lesson content items. */
    override fun observeDrariRiaItems(): StateFlow<List<LessonContentItem>?> = grammarHelperItems

    // Plays [next] once [previous] has played, if the exercise [exerciseId] is still the one on screen.
    internal suspend fun playAudioAfter(previous: Audio?, next: Audio, exerciseId: Long) {
        if (previous != null) {
            withTimeoutOrNull(AUDIO_START_TIMEOUT_MILLIS) {
                audioPlayer.state.first(WaitUntilAudioFinishedPredicate(previous))
            }
            audioPlayer.state.first { AudioStartedCheck(previous)(it) }
        }
        if (timestampFlow.value == exerciseId) {
            audioPlayer.play(next, true)
        }
    }

    override fun onStop() {
        feedbackAudioJob?.cancel()
        audioPlayer.stop()
    }

    /* Expressions */

    /** Opens the flash card of an expression of the lesson, with its latest favourite state. */
    override fun onExpressionClicked(expression: Expression) {
        val isFavourite = favouriteStates.value[expression.id] ?: expression.isFavourite
        actions.send(LessonAction.NavigateToFlashCardBottomSheet(expression.copy(isFavourite = isFavourite)))
        flashCardShowing.tryEmit(true)
    }

    /** Opens the flash card of the lesson's expression with the given id, if the lesson has one. */
    override fun onExpressionSelected(expressionId: Long?) {
        val expression = lesson.value?.expressions()?.firstOrNull { it.id == expressionId } ?: return
        onExpressionClicked(expression)
    }

    override fun updateFavouriteState(state: FlashCardsPagerViewModelImpl.ExpressionsFavouriteState) {
        favouriteStates.update { it + state.states }
    }

    private fun Lesson.expressions(): List<Expression> = when (this) {
        is ChatbotLesson -> expressions.orEmpty()
        is ExerciseLesson -> lessonItems.filterIsInstance<FlashCards>().flatMap { it.expressions }
        else -> emptyList()
    }

    /* Timer */

    /** The lesson screen is in the foreground: the learning timer runs. */
    override fun onHelpClicked() {
        startTimer()
    }

    /** The lesson screen left the foreground: the learning timer is paused. */
    override fun onFinishSession() {
        pauseTimer()
    }

    override fun observeIsPaused(): StateFlow<Boolean> = isTimerPaused.asStateFlow()

    /** Learning seconds left. */
    override fun observeRemainingTime(): StateFlow<Long> = remainingTime

    /** Learning seconds left, each time they change while the timer runs. */
    override fun observeTimerTicks(): MutableSharedFlow<Long> = timerTicks

    /** False once a user with a learning timer has no learning time left. */
    override fun observeCanContinue(): StateFlow<Boolean> = canContinue

    /** The timer was clicked: users with a learning timer are offered more time in the shop. */
    override fun onTimerClicked() {
        if (isTimerEnabled.value) {
            actions.send(LessonAction.NavigateToShop)
        }
    }

    private fun startTimer() {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            lesson.filterNotNull().first()
            if (!isTimerEnabled.value) {
                return@launch
            }
            isTimerPaused.value = false
            learningTimer.start()
                .trackingConnection("startTimer") { if (!isTimerPaused.value) startTimer() }
                .collect()
        }
    }

    private fun pauseTimer() {
        timerJob?.cancel()
        val wasRunning = !isTimerPaused.value
        isTimerPaused.value = true
        if (wasRunning) {
            viewModelScope.launch(block = PauseTimer(this))
        }
    }

    /* Leaving the lesson */

    override fun onBackPressed() {
        actions.send(LessonAction.HideKeyboard)
        showChoiceDialog(
            if (isTimerEnabled.value) ChoiceType.LeaveLessonConfirmationForTimer else ChoiceType.LeaveLessonConfirmation
        )
    }

    override fun showChoiceDialog(choiceType: ChoiceType) {
        actions.send(LessonAction.ShowChoiceDialog(choiceType))
    }

    override fun onChoiceSelected(choice: Choice) {
        if (choice == Choice.LEAVE_LESSON) {
            leaveLesson()
        }
    }

    override fun selectLessonType(choice: Any) {
        if (choice is Choice) {
            onChoiceSelected(choice)
        }
    }

    override val exerciseId: Flow<Long?>
        get() = timestampFlow.map { id -> id.takeIf { it != NO_EXERCISE } }

    override val exerciseInfoFlow: Flow<LessonItemInfo>
        get() = timestampFlow.map { id -> LessonItemInfo(LessonItemInfo.Metadata(showContentScreen = id == NO_EXERCISE)) }

    /** The mini grammar was opened from the help button: the tooltip pointing at it is not needed any more. */
    override fun setIsMiniGrammarOpened() {
        viewModelScope.launch {
            userSettingsRepository.observeSettings(mapOf(UserSettingKey.VALIDATION_SHEET_MINI_GRAMMAR_TOOLTIP_SHOWN to true))
                .catchErrors { setRetry("updateMiniGrammarTooltipSetting") { setIsMiniGrammarOpened() } }
                .collect()
        }
    }

    override fun onSkipLesson() {
        leaveLesson()
    }

    private fun leaveLesson() {
        pauseTimer()
        onStop()
        actions.send(LessonAction.Close)
    }

    /** All the items of the lesson are done: its audio and timer stop. */
    override fun onLessonEnded() {
        pauseTimer()
        onStop()
    }

    /** Opens the result summary of the lesson. */
    override fun finishLesson() {
        navigateToResultSummary(null, emptySet())
    }

    /** Opens the result summary of a chatbot lesson, with its progression and the goals reached. */
    override fun saveSelectedAnswers(expressionId: Int, selectedOptions: Set<String>) {
        navigateToResultSummary(expressionId, selectedOptions)
    }

    // The loader that the navigation shows lasts until the result summary is opened.
    private fun navigateToResultSummary(correctCount: Int?, reachedGoals: Set<String>) {
        viewModelScope.launch {
            NavigateToLessonResultSummary(this@LessonSharedViewModelImpl, correctCount, reachedGoals)(this)
            isLoading.value = false
        }
    }

    /** Opens the transcript of the lesson. */
    override fun onNextClicked() {
        actions.send(LessonAction.ShowLessonTranscript)
    }

    // Errors are handled as everywhere (dialog, retry); a network error also marks the lesson as offline
    // until a request succeeds again.
    private fun <T> Flow<T>.trackingConnection(retryId: String, retry: suspend (Throwable) -> Unit): Flow<T> =
        onEach { isConnected.value = true }
            .catchErrors {
                onEach { cause ->
                    isConnected.value = cause.toErrorType() != ErrorDialogModel.ErrorType.Network
                    true
                }
                setRetry(retryId, retry)
            }

    companion object {
        const val NO_EXERCISE = 0L

        private const val AUDIO_START_TIMEOUT_MILLIS = 2000L
    }
}

// The names under which the lesson's helpers read the silent mode, the device volume and the timer's pause.
internal fun AppSettingsRepository.silentModeFlow(): Flow<Boolean> = SilentModeFlow(appSettingsFlow)
internal fun AppSettingsRepository.isAudioDisabled(): Flow<Boolean> = silentModeFlow()
internal val VolumeMonitor.volume: Float get() = getVolume()
internal val VolumeMonitor.isMuted: Boolean get() = isLowVolumeNotificationShown()
internal fun VolumeMonitor.reset() = setLowVolumeNotificationShown()
internal fun ExpressionListStreams.timerFlow(): Flow<TimerTime> = getErrorEvents()
