/*
 * Turns navigation events from the learn fragment's view model into actions: starting activities,
 * moving the fragment's nav controller to other destinations, or showing chains of tooltip
 * balloons over the fragment's views. A single suspending subscribe call collects the event flow
 * and branches on each event's type. Destinations reached through the nav controller go through
 * NavigationHelper.navigateSafely with direction objects. Tooltip chains run in coroutines tied to
 * the fragment's view lifecycle, and some of them report back to the view model that a tour was
 * shown.
 */
package app.di.dashboard

import android.graphics.Rect
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.skydoves.balloon.BalloonAlign
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.classroom.join.ClassroomJoinParams
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.feature.dashboard.learn.LearnFragment
import com.belriria.student.feature.dashboard.level_chooser.RendaToMode
import com.belriria.student.feature.institutional_user.VeltaRexActivityMode
import app.engagement.NavigationEvent
import app.ui.binding.BaseLessonCardBinding
import navigation.NavigationHelper
import launcher.ActivityLauncher
import recyclerview.binding.MVVMViewHolder
import kotlinx.coroutines.flow.collect

class UserEngagementSubscriber(private val fragment: LearnFragment) {
    suspend fun subscribe() {
        // Events are handled one at a time in emission order, and this call suspends until the
        // flow ends or the calling coroutine is cancelled. requireActivity throws if the fragment
        // is not attached when an event arrives.
        fragment.viewModel.navigationEvents.collect { action ->
            when (action) {
                is NavigationEvent.NavigateToUpdateVersion -> ActivityLauncher.launchUpdateVersion(
                    activity = fragment.requireActivity(),
                    message = action.message,
                    buttonText = action.primaryButtonLabel
                )
                is NavigationEvent.NavigateToSales -> {
                    ActivityLauncher.launchShopActivity(
                        activity = fragment.requireActivity(),
                        destination = ShopActivityStartDestination.Sales(action.salesMode)
                    )
                }
                // These object events are matched by equality rather than by type, since each has
                // a single instance.
                NavigationEvent.NavigateToPlayStoreSubscriptions -> ActivityLauncher.openPlayStoreSubscriptions(
                    activity = fragment.requireActivity(),
                    null
                )
                NavigationEvent.NavigateToShop -> {
                    ActivityLauncher.launchShopActivity(
                        activity = fragment.requireActivity(),
                        destination = ShopActivityStartDestination.Shop
                    )
                }
                is NavigationEvent.NavigateToConsentChoice -> NavigationHelper.navigateSafely(
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment),
                    ChoiceDialogAction(action.choiceType)
                )
                is NavigationEvent.NavigateToOrganizationLogin -> NavigationHelper.navigateSafely(
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment),
                    androidx.navigation.ActionOnlyNavDirections(2131361908)
                )
                is NavigationEvent.RedeemPromotionCode -> fragment.viewModel.showMessage(action.code)
                is NavigationEvent.NavigateToClassroomJoin -> NavigationHelper.navigateSafely(
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment),
                    LearnToClassroomJoinAction(
                        ClassroomJoinParams(
                            classCode = action.classroomCode,
                            invitationToken = action.invitationToken
                        )
                    )
                )
                is NavigationEvent.NavigateToCyroDexBlocker -> ActivityLauncher.launchVeltaRex(
                    activity = fragment.requireActivity(),
                    null,
                    mode = VeltaRexActivityMode.CyroDex(
                        title = action.title,
                        description = action.description,
                        primaryButtonLabel = action.primaryButtonLabel,
                        secondaryButtonLabel = action.secondaryButtonLabel,
                    )
                )
                is NavigationEvent.NavigateToInAppMessage -> NavigationHelper.navigateSafely(
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment),
                    LearnToInAppMessageAction(action.inAppMessage)
                )
                // launchWhenStarted returns at once, so the collector goes on to the next event
                // while the tooltips wait. The block is paused while the view lifecycle is below
                // STARTED and is cancelled when the view is destroyed.
                NavigationEvent.StartHomeProgressTooltipFlow -> fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    fragment.homeStarsTooltip.awaitAlignBottom(fragment.currentBindingOrThrow.progressContainer)
                    // The progress tour is recorded only after the first tooltip's await returns
                    // and before the second tooltip. The second tooltip shows only when the host
                    // is a DashboardActivity with a non-null binding.
                    fragment.viewModel.markProgressTourShown()
                    (fragment.requireActivity() as? DashboardActivity)?.binding?.let {
                        fragment.homePracticeTabTooltip.awaitAlignBottom(it.bottomNav)
                    }
                }
                is NavigationEvent.StartHomeUpdateComponentsTooltipFlow -> fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    val sectionIndicatorsView = fragment.currentBindingOrThrow.tabLayout
                    fragment.homeUpdateSectionIndicatorsTooltip.awaitAlignBottom(sectionIndicatorsView)
                    fragment.viewModel.markContinueTourShown()
                    // With no tabs, lastTabIndex would be -1 and there would be nothing to anchor
                    // to, so the whole tab step is skipped, but the lesson step below still runs.
                    if (sectionIndicatorsView.tabCount > 0) {
                        val lastTabIndex = sectionIndicatorsView.tabCount - 1
                        val lastTab = sectionIndicatorsView.getTabAt(lastTabIndex)
                        var rightmostVisibleTab: TabLayout.Tab? = null

                        // Rightmost tab with at least half of its area on screen
                        for (i in lastTabIndex downTo 0) {
                            val tab = sectionIndicatorsView.getTabAt(i) ?: continue
                            val tabView = tab.view ?: continue
                            val rect = Rect()
                            // getGlobalVisibleRect returns false when the view is entirely
                            // clipped, and in that case isVisible rules the tab out whatever the
                            // computed areas are.
                            val isVisible = tabView.getGlobalVisibleRect(rect)
                            val visibleArea = rect.height() * rect.width()
                            val totalArea = tabView.height * tabView.width
                            // Example: a 200×100 tab has a total area of 20000; if only 90×100 of
                            // it is visible, 9000 is below 10000 and the loop moves one tab to the
                            // left. If no tab passes, rightmostVisibleTab stays null and no
                            // balloon is shown.
                            val sufficientAreaVisible = visibleArea >= totalArea * 0.5
                            if (isVisible && sufficientAreaVisible) {
                                rightmostVisibleTab = tab
                                break
                            }
                        }
                        rightmostVisibleTab?.let {
                            // When the last tab itself is sufficiently visible, the plain
                            // bonus-lessons balloon is used; otherwise the scroll-to-end variant
                            // is anchored to the rightmost visible tab.
                            val textBalloon = if (lastTab == it) fragment.homeUpdateBonusLessonsTooltip
                            else fragment.homeUpdateBonusLessonsScrollToEndTooltip
                            textBalloon.awaitAlign(BalloonAlign.BOTTOM, it.view, listOf(sectionIndicatorsView), yOff = 8)
                        }
                    }
                    // findViewHolderForAdapterPosition gives null for a position with no bound
                    // holder, for example an item scrolled off screen. That case, or a holder or
                    // binding of another type, skips the continue tooltip silently.
                    action.nextLessonToContinueWithIndex?.let {
                        val lessonView =
                            ((fragment.currentBindingOrThrow.levelContentRecyclerView
                                .findViewHolderForAdapterPosition(it) as? MVVMViewHolder<*>)?.binding as? BaseLessonCardBinding)
                        lessonView?.let { fragment.homeUpdateNextLessonContinueTooltip.awaitAlignTop(it.continueLabel) }
                    }
                }
                is NavigationEvent.StartHomeComponentsTooltipFlow -> fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    // Each await finishes before the next balloon starts, so the level, streak,
                    // section and lesson tooltips appear strictly one after another, and the level
                    // tour is marked shown right after the first.
                    fragment.homeLevelTooltip.awaitAlignBottom(fragment.currentBindingOrThrow.userLevelBg)
                    fragment.viewModel.markLevelTourShown()
                    fragment.homeStreakTooltip.awaitAlignBottom(fragment.currentBindingOrThrow.streakBg)
                    fragment.homeSectionIndicatorsTooltip.awaitAlignBottom(fragment.currentBindingOrThrow.tabLayout)
                    action.nextLessonToContinueWithIndex?.let {
                        val lessonView =
                            ((fragment.currentBindingOrThrow.levelContentRecyclerView
                                .findViewHolderForAdapterPosition(it) as? MVVMViewHolder<*>)?.binding as? BaseLessonCardBinding)
                        lessonView?.let { fragment.homeNextLessonContinueTooltip.awaitAlignTop(it.continueLabel) }
                    }
                }
                is NavigationEvent.NavigateToRendaTo -> NavigationHelper.navigateSafely(
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment),
                    LearnToRendaToAction(
                        RendaToMode.ChangeLevel(true)
                    )
                )
            }
        }
    }
}
