/*
 * Turns each LearnAction from the learn view model into a side effect on the fragment. These
 * effects are moves in the navigation graph through NavigationHelper, launches of the lesson, shop
 * or restart flows on the host activity, or direct changes to the tab layout, list scroll position
 * and back callback. subscribe collects the actions flow with one ActionCollector, so actions are
 * handled one at a time in emission order on the collecting coroutine. A new LearnAction needs its
 * own branch in emit, because the empty else accepts anything unmatched without effect.
 */
package com.belriria.student.feature.dashboard.learn

import launcher.startLessonActivity as openLesson
import launcher.startShopActivity as openShop
import launcher.launchRestartApp as restartApplication
import navigation.NavigationHelper
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.di.dashboard.LearnToInfoAction
import app.di.dashboard.LearnToLanguageChooserAction
import app.di.dashboard.LearnToRendaToAction
import com.belriria.student.R
import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserMode
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.dashboard.level_chooser.RendaToMode
import kotlinx.coroutines.flow.FlowCollector

class SubscribeToActionsCoroutine(
    private val fragment: LearnFragment
) {
    /**
     * Suspends while the flow is being collected and returns only when the flow completes, so
     * cancelling the calling coroutine stops all action handling.
     */
    suspend fun subscribe() {
        with(fragment) {
            viewModel.actions.collect(ActionCollector(fragment))
        }
    }

    class ActionCollector(
        private val fragment: LearnFragment
    ) : FlowCollector<LearnAction> {
        /**
         * Runs once per emitted action, and an exception thrown by any branch propagates out of
         * collect and ends the subscription.
         */
        override suspend fun emit(value: LearnAction) {
            when (value) {
                LearnAction.NavigateToRendaTo -> {
                    NavigationHelper.navigate(fragment.findNavController(), LearnToRendaToAction(RendaToMode.ChangeLevel(false)))
                }

                LearnAction.NavigateToTargetLanguageChooser -> {
                    NavigationHelper.navigate(fragment.findNavController(), LearnToLanguageChooserAction(LanguageChooserMode.TargetLanguageMode))
                }

                is LearnAction.NavigateToLesson -> {
                    fragment.requireActivity().openLesson(
                        LessonArguments(
                            lessonId = value.lessonId,
                            lessonType = value.lessonType,
                            lessonsUpdatedAt = value.lessonsUpdatedAt
                        )
                    )
                }

                is LearnAction.ScrollLevelContentToIndex -> {
                    fragment.scrollToPositionAligned(
                        position = value.index,
                        alignment = value.alignment
                    )
                }

                is LearnAction.SelectActiveTab -> {
                    fragment.currentBindingOrThrow.tabLayout.run {
                        // getTabAt looks up the tab at the given index, and the true flag also
                        // moves the selection indicator to it.
                        selectTab(getTabAt(value.index), true)
                    }
                }

                is LearnAction.ScrollTabsToIndex -> {
                    fragment.currentBindingOrThrow.tabLayout.run {
                        // The arguments are the position, an offset of 0f, no change to the
                        // selected tab, and an indicator update, so the strip scrolls while the
                        // selection stays where it is.
                        setScrollPosition(value.index, 0f, false, true)
                    }
                }

                is LearnAction.RefreshTabs -> {
                    fragment.setupTabs(fragment.currentBindingOrThrow.tabLayout, value.sections)
                }

                LearnAction.NavigateToShop -> {
                    fragment.requireActivity().openShop(ShopActivityStartDestination.Shop)
                }

                is LearnAction.NavigateToSales -> {
                    fragment.requireActivity().openShop(ShopActivityStartDestination.Sales(value.salesMode))
                }
                is LearnAction.NavigateToInfo -> {
                    NavigationHelper.navigate(fragment.findNavController(), LearnToInfoAction(value.infoType))
                }
                is LearnAction.NavigateToPromotionError -> {
                    // Promotion errors reuse the info destination and wrap the message in
                    // InfoType.UserAlreadyPro.
                    NavigationHelper.navigate(fragment.findNavController(), LearnToInfoAction(InfoType.UserAlreadyPro(value.message)))
                }

                is LearnAction.SetScrollOnBack -> {
                    // Only the callback's enabled flag changes, and the callback object itself is
                    // not replaced.
                    fragment.scrollBackCallback.isEnabled = value.isEnabled
                }

                LearnAction.NavigateToProWelcome -> {
                    fragment.requireActivity().openShop(ShopActivityStartDestination.ProWelcome)
                }

                LearnAction.NavigateToNorriRio -> {
                    fragment.requireActivity().openShop(ShopActivityStartDestination.NorriRio)
                }

                is LearnAction.ScrollToNextLevel -> {
                    // Targets the last adapter position, so 12 items give position 11. The !!
                    // requires practiceList to have an adapter set, or this line throws.
                    fragment.scrollToPositionAligned(
                        position = fragment.currentBindingOrThrow.practiceList.adapter!!.itemCount - 1,
                        alignment = value.alignment
                    )
                }
                LearnAction.NavigateToStreakCalendar -> {
                    // Uses a bare action id with no arguments, unlike the other graph moves, which
                    // build typed direction objects.
                    NavigationHelper.navigate(fragment.findNavController(), ActionOnlyNavDirections(R.id.action_learnFragment_to_streakCalendarFragment))
                }
                LearnAction.RestartApplication -> {
                    fragment.requireActivity().restartApplication()
                }
                else -> {}
            }
        }
    }
}
