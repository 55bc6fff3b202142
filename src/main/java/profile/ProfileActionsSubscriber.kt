/*
 * Turns each event from the fragment's view-model actions flow into a screen effect. The effect is
 * one of a ring chart animation, navigation through NavigationHelper, starting the settings
 * activity, showing a tooltip, or opening a support email. The subscriber keeps no state of its
 * own and reads the fragment's view model, binding and navigation controller fresh for every
 * event, so these must be available while collection runs.
 */
package profile

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import ui.overrideActivityTransition
import com.belriria.student.R
import com.belriria.student.feature.analytics.leave_review.ReviewType
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserMode
import com.belriria.student.feature.dashboard.level_chooser.RendaToMode
import com.belriria.student.feature.dashboard.profile.ProfileFragment
import com.belriria.student.feature.dashboard.settings.parent.SettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.NavigationHelper

class ProfileActionsSubscriber(
    private val fragment: ProfileFragment,
) {

    /**
     * Suspends for as long as the actions flow is collected. With collectLatest, handling of one
     * event is cancelled if another arrives before it finishes.
     */
    suspend fun subscribeToActions(scope: CoroutineScope) {
        fragment.viewModel.actions.collectLatest { action ->
            when (action) {
                is ProfileEvent.PlayRingChartAnimation -> {
                    // The animation runs in its own coroutine in the given scope. Cancelling the
                    // collector's block for a newer action therefore does not stop an animation
                    // already under way.
                    scope.launch {
                        animateChangesCoroutine(
                            fragment.binding.userInfoHeaderView,
                            action.oldPercentage,
                            action.isLevelUp,
                            fragment.suspendedAnimationRunner,
                            fragment.viewModel::onLevelTextViewFadeOut,
                            fragment.viewModel::onLevelTextViewFadeIn,
                            action.percentage,
                        ) {
                            // The progress view is reconfigured only if the fragment is resumed
                            // when the animation ends; in any other lifecycle state this step is
                            // skipped.
                            if (fragment.lifecycle.currentState === Lifecycle.State.RESUMED) {
                                fragment.configureLevelProgress()
                            }
                        }
                    }
                }
                is ProfileEvent.NavigateToTargetLanguageChooser -> {
                    val mode = LanguageChooserMode.TargetLanguageMode
                    NavigationHelper.navigate(fragment.findNavController(), ToLanguageChooserAction(mode))
                }
                is ProfileEvent.NavigateToRendaTo -> {
                    val mode = RendaToMode.ChangeLevel(false)
                    NavigationHelper.navigate(fragment.findNavController(), ActionProfileToRendaTo(mode))
                }
                is ProfileEvent.NavigateToSettings -> {
                    // requireActivity throws when the fragment is not attached to an activity.
                    fragment.requireActivity().also {
                        it.startActivity(Intent(it, SettingsActivity::class.java))
                        // The transition override comes right after startActivity so that it
                        // applies to the settings activity being opened.
                        it.overrideActivityTransition(
                            animenter = R.anim.slide_from_top_enter,
                            animexit = R.anim.slide_to_bottom_exit,
                        )
                    }
                }
                is ProfileEvent.NavigateToLeaveReview -> {
                    val reviewType = ReviewType.App
                    NavigationHelper.navigate(fragment.findNavController(), ToLeaveReviewAction(reviewType))
                }
                is ProfileEvent.NavigateToInfo -> {
                    NavigationHelper.navigate(fragment.findNavController(), ToInfoFragmentAction(action.infoType))
                }
                ProfileEvent.StartProfileSettingsTooltip -> {
                    // The block waits until the view lifecycle is resumed. The view model is told
                    // the tooltip was shown only after awaitAlignBottom returns, and the tooltip
                    // is anchored to the first child of the actions container.
                    fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                        fragment.balloon.awaitAlignBottom(fragment.binding.actionsContainer.getChildAt(0))
                        fragment.viewModel.onProfileSettingsTooltipShown()
                    }
                }
                ProfileEvent.NavigateToStreakInfo -> {
                    // ActionOnlyNavDirections carries an action id with no arguments.
                    NavigationHelper.navigate(
                        fragment.findNavController(),
                        ActionOnlyNavDirections(R.id.action_toStreakInfoFragment),
                    )
                }
                ProfileEvent.NavigateToSupport -> fragment.emailClient.openUserSupportEmail(fragment.requireActivity())
                ProfileEvent.NavigateToStreakCalendar -> {
                    NavigationHelper.navigate(
                        fragment.findNavController(),
                        ActionOnlyNavDirections(R.id.action_toStreakCalendarFragment),
                    )
                }
            }
        }
    }
}
