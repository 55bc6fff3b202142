package app.lesson.progress

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import action.ActionChannel
import action.EventChannelFactory
import app.user.repository.UserRepository
import app.vibration.VibrationType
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

    private val _resultSummary: MutableStateFlow<LessonResultSummary> =
        MutableStateFlow(LessonResultSummary())
    override val resultSummary: StateFlow<LessonResultSummary> = _resultSummary.asStateFlow()

    private val _showOldLevel = MutableStateFlow(false)
    override val showOldLevel: StateFlow<Boolean> = _showOldLevel.asStateFlow()

    override val skillItems: StateFlow<List<SkillCategory>> = _resultSummary.mapNotNull { summary ->
        summary.skillTypes?.mapNotNull { skillType ->
            when (skillType.key) {
                "speaking" -> SkillCategory.SpeakingSkill(skillType.name)
                "listening" -> SkillCategory.ListeningSkill(skillType.name)
                "vocabulary" -> SkillCategory.VocabularySkill(skillType.name)
                "reading" -> SkillCategory.ReadingSkill(skillType.name)
                "writing" -> SkillCategory.WritingSkill(skillType.name)
                else -> null
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    override val learnedExpressions: StateFlow<List<Expression>> =
        _resultSummary.mapNotNull { it.learnedExpressions }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    override val actions: ActionChannel<LearningAction> = EventChannelFactory.create(this)
    override fun hideProgress() {
        actions.send(LearningAction.CloseScreen)
    }

    override fun onPrimaryButtonClicked() {
        viewModelScope.launch {
            val resultSummary = resultSummary.first()
            val earnedStreak = streak.value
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

                    else -> LearningAction.CloseScreen
                }
            )
        }
    }

    override fun onLevelTextViewFadeIn() {
        viewModelScope.launch {
            delay(600)
            actions.send(
                LearningAction.PlayRingChartAnimation(
                    levelUpRatio = resultSummary.value.user!!.level.levelUpRatio,
                    newLevel = false
                )
            )
        }
    }

    override fun onContinue() {
        _showOldLevel.value = false
    }

    override fun setArguments(resultSummary: LessonResultSummary, streak: EarnedStreak?) {
        viewModelScope.launch {
            if (resultSummary.showInAppReview) {
                actions.send(LearningAction.ShowInAppReview)
            }
            _resultSummary.value = resultSummary
            _showOldLevel.value = resultSummary.user!!.level.isLevelUp
            _streak.value = streak
            delay(400)
            actions.send(LearningAction.PlayCollectedXpAnimation)
            vibrateAfterDelay()
            delay(1500)
            actions.send(LearningAction.PlayCurrentAndStillNeedXpAnimation)
            actions.send(
                LearningAction.PlayRingChartAnimation(
                    levelUpRatio = resultSummary.user!!.level.levelUpRatio,
                    newLevel = resultSummary.user!!.level.isLevelUp
                )
            )
            actions.send(LearningAction.ActivatePrimaryButton)
        }
    }

    private suspend fun vibrateAfterDelay() {
        delay(100)
        vibrator.vibrate(VibrationType.SHORT)
    }

    private val _streak: MutableStateFlow<EarnedStreak?> = MutableStateFlow(null)
    override val streak: StateFlow<EarnedStreak?> = _streak.asStateFlow()
}
