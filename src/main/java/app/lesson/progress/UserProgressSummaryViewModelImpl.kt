/*
 * Drives the lesson results screen. showResults stores the summary and earned streak in state
 * flows, then plays a timed sequence of one-shot actions (XP animation, vibration, ring chart,
 * button activation) through the action channel. Badges and learned expressions are derived from
 * the stored summary. onContinue later reads that summary with the streak to choose the next
 * destination. The old-level flag is raised on a level-up and lowered by hideOldLevel.
 */
package app.lesson.progress

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import action.ActionChannel
import action.EventChannelFactory
import app.user.repository.UserRepository
import haptics.VibrationType
import haptics.Vibrator2
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.learning.expression.Expression
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

class UserProgressSummaryViewModelImpl constructor(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val vibrator: Vibrator2
) : BaseViewModelImpl(crashlytics, userRepository),
    UserProgressSummaryView {

    /**
     * Starts with an empty summary without in-app review, so the derived flows have a value before
     * showResults runs.
     */
    private val _resultSummary: MutableStateFlow<LessonResultSummary> =
        MutableStateFlow(LessonResultSummary(showInAppReview = false))
    override val resultSummary: StateFlow<LessonResultSummary> = _resultSummary.asStateFlow()

    private val _showOldLevel = MutableStateFlow(false)
    val showOldLevel: StateFlow<Boolean> = _showOldLevel.asStateFlow()

    /**
     * Maps each skill type key to its badge and drops unknown keys, so keys speaking and grammar
     * give a single Speaking badge. A summary with null skillTypes is skipped, which leaves the
     * previous badge list in place.
     */
    override val badges: StateFlow<List<SkillCategory>> = _resultSummary.mapNotNull { summary ->
        summary.skillTypes?.mapNotNull { skillType ->
            when (skillType.key) {
                "speaking" -> SkillCategory.Speaking(skillType.name)
                "listening" -> SkillCategory.Listening(skillType.name)
                "vocabulary" -> SkillCategory.Vocabulary(skillType.name)
                "reading" -> SkillCategory.Reading(skillType.name)
                "writing" -> SkillCategory.Writing(skillType.name)
                else -> null
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    /**
     * A summary without learned expressions is skipped, leaving the last list in place.
     */
    override val expressions: StateFlow<List<Expression>> =
        _resultSummary.mapNotNull { it.learnedExpressions }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    override val actions: ActionChannel<LearningAction> = EventChannelFactory.create(this)
    override fun hideProgress() {
        actions.send(LearningAction.Close)
    }

    /**
     * The streak takes priority over sales. With both a streak and sales info it navigates to the
     * streak and passes the preloaded sales mode along. Sales info alone opens sales, and with
     * neither the screen closes.
     */
    override fun onContinue() {
        viewModelScope.launch {
            val resultSummary = resultSummary.first()
            val earnedStreak = this@UserProgressSummaryViewModelImpl.earnedStreak.value
            actions.send(
                when {
                    earnedStreak != null -> LearningAction.NavigateToStreak(
                        earnedStreak,
                        resultSummary.salesInfo?.let { info ->
                            SalesMode.Preloaded(info)
                        }
                    )

                    resultSummary.salesInfo != null -> LearningAction.NavigateToSales(
                        SalesMode.Preloaded(resultSummary.salesInfo!!)
                    )

                    else -> LearningAction.Close
                }
            )
        }
    }

    /**
     * Waits 600 ms, then plays the ring chart from the stored summary's ratio with no level-up, so
     * the stored summary must already hold a user.
     */
    fun onLevelTextViewFadeIn() {
        viewModelScope.launch {
            delay(600)
            actions.send(
                LearningAction.PlayRingChartAnimation(
                    percentage = resultSummary.value.user!!.level.levelUpRatio,
                    isLevelUp = false
                )
            )
        }
    }

    /** The old level was shown before the level-up animation: the new one is shown from now on. */
    fun hideOldLevel() {
        _showOldLevel.value = false
    }

    override fun showResults(resultSummary: LessonResultSummary, earnedStreak: EarnedStreak?) {
        viewModelScope.launch {
            // Sent before the state changes, and sent again on every retry while the flag is set.
            if (resultSummary.showInAppReview) {
                actions.send(LearningAction.ShowInAppReview)
            }
            _resultSummary.value = resultSummary
            // True on a level-up, so the old level stays visible until hideOldLevel is called.
            _showOldLevel.value = resultSummary.user!!.level.isLevelUp
            _streak.value = earnedStreak
            // Timeline from launch: collected XP at 400 ms and vibration at 500 ms. At about 2000
            // ms come the remaining XP and ring chart animations, followed by button activation.
            delay(400)
            actions.send(LearningAction.PlayCollectedXPAnimation)
            vibrateAfterDelay()
            delay(1500)
            actions.send(LearningAction.PlayCurrentAndStillNeedXPAnimation)
            actions.send(
                LearningAction.PlayRingChartAnimation(
                    percentage = resultSummary.user!!.level.levelUpRatio,
                    isLevelUp = resultSummary.user!!.level.isLevelUp
                )
            )
            actions.send(LearningAction.ActivatePrimaryButton)
        }
    }

    private suspend fun vibrateAfterDelay() {
        delay(100)
        vibrator.vibrate(VibrationType)
    }

    private val _streak: MutableStateFlow<EarnedStreak?> = MutableStateFlow(null)
    override val earnedStreak: StateFlow<EarnedStreak?> = _streak.asStateFlow()

    override val isLoading: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    /** Shows the results again from the start. */
    override fun onRetry() {
        // Re-runs the whole timed sequence with the stored summary and streak, including the
        // in-app review action.
        showResults(_resultSummary.value, _streak.value)
    }

    override fun onBack() {
        actions.send(LearningAction.Close)
    }
}
