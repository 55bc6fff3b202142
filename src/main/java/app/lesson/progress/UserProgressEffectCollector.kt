/*
 * Turns each action from the fragment's view model into one step on the summary screen: it reveals
 * views, runs the ring chart, unlocks the continue button, asks for a review, or opens the sales,
 * streak or closing path. It reads fragment.binding again for every action instead of keeping one,
 * so each step uses the binding the fragment holds at that moment. The scope given to invoke is
 * used only to run the ring chart animation, so that animation belongs to the same coroutine that
 * collects the actions.
 */
package app.lesson.progress

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.belriria.student.R
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.learning.lesson.user_progress.UserProgressSummaryFragment
import kotlinx.coroutines.CoroutineScope
import launcher.ActivityLauncher

// Plays the summary's animations, asks for the in-app review and leaves the screen as the view model says.
class UserProgressEffectCollector(private val fragment: UserProgressSummaryFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * collect suspends for as long as the actions flow keeps running, and it handles actions one
     * at a time in the order they arrive.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.actions.collect { action ->
            val binding = fragment.binding
            // The ring chart runs from 0 to the action's percentage. It animates only when the
            // action marks a level up, and its start, finish and end callbacks do nothing.
            when (action) {
                // Close finishes the whole host activity, not only this fragment.
                LearningAction.Close -> fragment.requireActivity().finish()
                LearningAction.ShowInAppReview -> fragment.analyticsTracker.requestReview(fragment.requireActivity())
                // The collected-XP step reveals the header's content, while the next action
                // reveals the skills list. Both go through the same progressListener that drives
                // the ring chart.
                LearningAction.PlayCollectedXPAnimation -> fragment.progressListener.revealView(binding.header.content)
                LearningAction.PlayCurrentAndStillNeedXPAnimation -> fragment.progressListener.revealView(binding.skillsList)
                is LearningAction.PlayRingChartAnimation -> AnimateChangesCoroutine(
                    binding = binding,
                    minProgress = 0f,
                    animated = action.isLevelUp,
                    animator = fragment.progressListener,
                    onStart = {},
                    onFinish = {},
                    maxProgress = action.percentage,
                    onEnd = {},
                ).animate(scope)
                // The foreground view keeps the continue button from clicks until the animations are done
                LearningAction.ActivatePrimaryButton -> binding.foregroundView.visibility = View.GONE
                is LearningAction.NavigateToSales -> ActivityLauncher.start(
                    activity = fragment.requireActivity(),
                    destination = ShopActivityStartDestination.Sales(salesMode = action.salesMode),
                    mode = ShopActivityMode.DASHBOARD,
                    resultLauncher = fragment.resultLauncher,
                )
                is LearningAction.NavigateToStreak -> fragment.findNavController().navigate(
                    R.id.lessonResultStreakFragment,
                    bundleOf("streak" to action.streak, "salesMode" to action.salesMode),
                )
            }
        }
    }
}
