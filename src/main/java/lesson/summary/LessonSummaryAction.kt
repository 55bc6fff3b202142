/*
 * One-shot commands the lesson summary view model sends to its screen; SubscribeToActionsCoroutine
 * handles every subclass in a single when.
 */
package lesson.summary

import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak

sealed class LessonSummaryAction {
    /**
     * index selects the star view through getLottieView, and an index with no view plays nothing.
     */
    data class PlayStarAnimation(val index: Int) : LessonSummaryAction()
    data object PlayConfettiAnimation : LessonSummaryAction()
    data object PlayLessonCompletedAnimation : LessonSummaryAction()
    data class NavigateToUserProgressSummary(val resultSummary: LessonResultSummary, val streak: EarnedStreak?) : LessonSummaryAction()
    data object ActivatePrimaryButton : LessonSummaryAction()
    /**
     * The level goes back to the calling activity under the RECOMMENDED_LEVEL extra.
     */
    data class ReturnRecommendedLevel(val recommendedLevel: Int) : LessonSummaryAction()
    data object Close: LessonSummaryAction()
    data class PlayLayoutAnimation(val appearance: SummaryType): LessonSummaryAction()
}
