/*
 * Applies the summary view model's actions to the fragment: animations, enabling the primary
 * button, navigating to the progress summary, and ending the activity with or without a result.
 * invoke collects the actions flow and suspends until that flow completes or the calling coroutine
 * is cancelled. It handles each action in order as it arrives.
 */
package lesson.summary

import android.app.Activity
import android.content.Intent
import androidx.navigation.fragment.findNavController
import app.navigation.directions.ProgressSummaryDirections
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryFragment
import navigation.NavigationHelper

class SubscribeToActionsCoroutine(private val fragment: LessonResultSummaryFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.actions.collect { action ->
            when (action) {
                is LessonSummaryAction.PlayStarAnimation -> {
                    val lottieView = LessonResultSummaryFragment.getLottieView(fragment, action.index)
                    lottieView?.playAnimation()
                }
                is LessonSummaryAction.PlayLayoutAnimation -> LessonResultSummaryFragment.animateTitle(fragment, action.appearance)
                LessonSummaryAction.ActivatePrimaryButton -> fragment.binding.setPrimaryButtonEnabled(
                    true
                )
                LessonSummaryAction.PlayConfettiAnimation -> fragment.binding.confettiView.playAnimation()
                LessonSummaryAction.PlayLessonCompletedAnimation -> fragment.binding.lessonCompletedView.playAnimation()
                is LessonSummaryAction.NavigateToUserProgressSummary -> ProgressSummaryDirections(
                    action.resultSummary,
                    action.streak
                ).let {
                    NavigationHelper.navigate(fragment.findNavController(), it)
                }
                is LessonSummaryAction.ReturnRecommendedLevel -> fragment.requireActivity()
                    .apply {
                        // setResult comes before finish so the level and RESULT_OK are in place
                        // when the activity closes.
                        setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra("RECOMMENDED_LEVEL", action.recommendedLevel)
                        })
                        finish()
                    }
                // Finishes without setting a result, so the caller gets RESULT_CANCELED unless a
                // result was set earlier.
                LessonSummaryAction.Close -> fragment.requireActivity().finish()
            }
        }
    }
}
