/*
 * Drives the lesson result summary screen. initialize stores the lesson type and streak, maps the
 * type to a SummaryType and launches evaluateLesson. evaluateLesson sends the session data to
 * LessonRepository, saves the user or refreshes its languages, publishes the summary, updates and
 * then removes the pending analytics event, and emits layout and button actions. Once the UI
 * reports that the layout animation has ended, star and confetti actions are sent on timed delays,
 * and the primary button then chooses where to go. Failures go through catchErrors and setRetry,
 * whose handlers run the failed step again.
 */
package lesson.summary

import action.ActionChannel
import action.EventChannelFactory
import analytics.AnalyticsEvent
import analytics.DataStore
import analytics.PendingEventParams
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryArgs
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.user.User
import app.crashlytics.ExceptionRecorder
import haptics.HapticSuccessEffect
import haptics.VibrationType
import haptics.Vibrator2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import lesson.LessonRepository
import api.request.LessonEvaluationRequest
import app.user.repository.UserRepository

class LessonResultSummaryViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val lessonRepository: LessonRepository,
    private val analytics: DataStore,
    private val vibrator: Vibrator2
) : BaseViewModelImpl(crashlytics, userRepository), LessonResultSummaryViewModel {

    /**
     * This is the default layout until initialize maps the real lesson type.
     */
    private val _appearance = MutableStateFlow(SummaryType.CORRECT_ANSWERS_WITHOUT_STARS)
    override val appearance: StateFlow<SummaryType> get() = _appearance.asStateFlow()

    /**
     * This placeholder stays until evaluation emits a summary, so the primary button and the star
     * animation can read it before that.
     */
    private val _resultSummary = MutableStateFlow(LessonResultSummary(showInAppReview = false))
    override val resultSummary: StateFlow<LessonResultSummary> get() = _resultSummary.asStateFlow()

    /**
     * Stays null until initialize runs, and a null never matches the exam types in
     * onPrimaryButtonClicked.
     */
    private val lessonType = MutableStateFlow<LessonType?>(null)

    private val _streak = MutableStateFlow<EarnedStreak?>(null)
    val streak get() = _streak.asStateFlow()

    val lessonActions =
        EventChannelFactory.create<LessonSummaryAction>(this)
    override val actions: ActionChannel<LessonSummaryAction>
        get() = lessonActions

    override fun initialize(lessonResultSummary: LessonResultSummaryArgs, streak: EarnedStreak?) {
        lessonType.value = lessonResultSummary.lessonType
        this._streak.value = streak

        // For example, PA_EXAM_FOR_TOPIC maps to PA_EXAM, while any type not listed, such as a
        // regular lesson, maps to CORRECT_ANSWERS_WITH_STARS.
        _appearance.value = when (lessonResultSummary.lessonType) {
            LessonType.PA_EXAM_FOR_LEVEL, LessonType.PA_EXAM_FOR_TOPIC -> SummaryType.PA_EXAM
            LessonType.WEEKLY, LessonType.GRAMMAR_PRACTICE, LessonType.VOCABULARY_PRACTICE, LessonType.BONUS_LESSON,
            LessonType.EXPRESSION_EXERCISE, LessonType.ONBOARDING_LESSON, LessonType.LEVEL_UP ->
                SummaryType.CORRECT_ANSWERS_WITHOUT_STARS

            LessonType.PLACEMENT_TEST -> SummaryType.PLACEMENT_TEST
            LessonType.CHAT_BOT -> SummaryType.SUBTITLE_WITH_GOALS_AND_STARS
            LessonType.AI_CHAT_BOT -> SummaryType.SUBTITLE_WITHOUT_GOALS_WITH_STARS
            else -> SummaryType.CORRECT_ANSWERS_WITH_STARS
        }

        // The appearance is set before this launch, so the summary collection reads the mapped
        // layout and not the default.
        viewModelScope.launch {
            evaluateLesson(lessonResultSummary)
        }
    }

    override fun onLayoutAnimationEnd() {
        viewModelScope.launch {
            // Reads the summary once, so an update that arrives later does not change this
            // animation run.
            val summary = resultSummary.value
            // With 3 stars, the waits are 600, 400 and 400 ms, sending stars 1, 2 and 3 with one
            // vibration each, followed by confetti. With null or 0 stars, no star is sent, but the
            // 400 ms wait still happens.
            summary.actualReachedStars?.let { reachedStars ->
                (0 until reachedStars).forEach { i ->
                    delay(if (i == 0) 600 else 400)
                    lessonActions.send(LessonSummaryAction.PlayStarAnimation(i + 1))
                    vibrator.vibrate(VibrationType)
                }
            }

            delay(400)
            summary.actualReachedStars?.let { reachedStars ->
                if (reachedStars == 3) {
                    lessonActions.send(LessonSummaryAction.PlayConfettiAnimation)
                }
            }
        }
    }

    override fun onPrimaryButtonClicked() {
        viewModelScope.launch {
            // first() on a StateFlow returns the current value at once, without waiting for a new
            // one.
            _resultSummary.first().let { resultSummary ->

                val lessonType = this@LessonResultSummaryViewModelImpl.lessonType.first()
                val certainTypes =
                    listOf(LessonType.PA_EXAM_FOR_LEVEL, LessonType.PA_EXAM_FOR_TOPIC)

                // The checks run in order: exam types close the screen, then a recommended level
                // is returned if present, and otherwise navigation carries the summary and the
                // current streak.
                lessonActions.send(
                    if (lessonType in certainTypes)
                        LessonSummaryAction.Close
                    else resultSummary.recommendedLevel?.let { level ->
                        LessonSummaryAction.ReturnRecommendedLevel(level)
                    } ?: LessonSummaryAction.NavigateToUserProgressSummary(
                        resultSummary = resultSummary, streak = _streak.value
                    )
                )
            }
        }
    }

    /**
     * The 750 ms wait comes before the success vibration that follows the completed-lesson
     * animation.
     */
    private suspend fun onLessonCompletedHapticFeedback() {
        delay(750)
        vibrator.vibrate(HapticSuccessEffect)
    }

    /**
     * The collect body is empty, so only the update's side effects matter, and a failure registers
     * a retry that calls this again with the same user.
     */
    internal suspend fun refreshLanguageContent(user: User) {
        userRepository.updateLanguages(
                user.targetLanguage!!,
                user.sourceLanguage!!
            ).catchErrors { setRetry("refreshLanguageContent") { refreshLanguageContent(user) } }.collect {

        }
    }

    /**
     * The stored user is loaded first so its target language can be compared with the user the
     * evaluation returns.
     */
    internal suspend fun evaluateLesson(args: LessonResultSummaryArgs) {
        val user = userRepository.getUser()
        lessonRepository.evaluate(
                LessonEvaluationRequest(
                    sessionId = args.sessionId,
                    progression = args.progression,
                    reachedGoals = args.previousReachedGoals,
                    assignmentId = args.assignmentId
                ),
                args.lessonType
            )
                .map {
                    // A changed target language needs fresh language content instead of saving the user
                    if (it.user != null && it.user?.targetLanguage?.code != user.targetLanguage?.code) {
                        refreshLanguageContent(user)
                    } else {
                        // When the language codes match, or when both are null, the returned user
                        // is saved; a null user leaves the store untouched.
                        it.user?.let { user -> userRepository.saveUser(user) }
                    }
                    // The response is passed on unchanged so that collect receives the summary.
                    it
                }
            .catchErrors { setRetry("evaluateLesson", EvaluateLessonErrorCoroutine(this@LessonResultSummaryViewModelImpl, args)) }
            .collect { summary ->
                _resultSummary.value = summary
                // Copies the solution percentage into the pending LessonPreviewEvent, keyed by
                // class and lesson type, before that entry is removed.
                analytics.update(
                    PendingEventParams(AnalyticsEvent.LessonPreviewEvent::class, args.lessonType)
                ) {
                        copy(solutionPercentage = summary.solutionPercentage)
                    }
                analytics.remove(PendingEventParams(AnalyticsEvent.LessonPreviewEvent::class, args.lessonType))

                // The primary button is activated only after a summary has arrived, so earlier
                // clicks have nothing to act on.
                lessonActions.send(LessonSummaryAction.PlayLayoutAnimation(_appearance.value))
                lessonActions.send(LessonSummaryAction.ActivatePrimaryButton)

                // Only layouts without stars play the completed animation and haptic here; layouts
                // with stars get their feedback from onLayoutAnimationEnd.
                if (_appearance.value == SummaryType.CORRECT_ANSWERS_WITHOUT_STARS) {
                    lessonActions.send(LessonSummaryAction.PlayLessonCompletedAnimation)
                    onLessonCompletedHapticFeedback()
                }
            }
    }
}
