/*
 * Declares what a user progress summary view model exposes: loading, streak, badge, expression and
 * result state as read-only StateFlows, user navigation callbacks, and result display commands. It
 * also serves as an ActionViewModel for LearningAction.
 */
package app.lesson.progress

import action.ActionViewModel
import kotlinx.coroutines.flow.StateFlow
import app.base.ViewModelContract
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import com.belriria.student.model.learning.expression.Expression

interface UserProgressSummaryView : ViewModelContract, ActionViewModel<LearningAction> {
    val isLoading : StateFlow<Boolean>
    val earnedStreak : StateFlow<EarnedStreak?>
    val badges : StateFlow<List<SkillCategory>>
    val expressions : StateFlow<List<Expression>>
    val resultSummary : StateFlow<LessonResultSummary?>

    fun onContinue()
    fun onRetry()
    fun onBack()


    /**
     * The streak is nullable here, as the earnedStreak flow is, so results can be shown when no
     * streak was earned.
     */
    fun showResults(resultSummary: LessonResultSummary, earnedStreak: EarnedStreak?)
    fun hideProgress()
}
