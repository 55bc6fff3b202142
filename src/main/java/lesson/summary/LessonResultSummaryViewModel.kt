/*
 * Defines the contract for the lesson result summary screen: two state flows for the layout type
 * and the evaluated result, plus screen actions inherited from ActionViewModel.
 */
package lesson.summary

import action.ActionViewModel
import app.base.ViewModelContract
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryArgs
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import kotlinx.coroutines.flow.StateFlow

interface LessonResultSummaryViewModel : ViewModelContract, ActionViewModel<LessonSummaryAction> {

    val appearance: StateFlow<SummaryType>

    val resultSummary: StateFlow<LessonResultSummary>
    /**
     * In the implementation, this chooses the layout and starts evaluation, so call it before the
     * other methods.
     */
    fun initialize(lessonResultSummary: LessonResultSummaryArgs, streak: EarnedStreak?);
    fun onLayoutAnimationEnd()
    fun onPrimaryButtonClicked()
}
