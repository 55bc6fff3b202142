/*
 * Packs many small callbacks into one function object: the captured target and the kind number
 * pick which branch invoke runs. One class can therefore act as a level-choice listener, an event
 * handler, a scroll check, an animation starter, a pair predicate or an error-handling setup. Most
 * kinds take a ProcessErrorsBuilder and register a named retry or a per-error handler bound to the
 * target view model. Each branch casts both target and argument first, so pairing a kind with the
 * wrong types throws ClassCastException at call time. Every branch returns Unit except kind 6,
 * which returns a Boolean.
 */
package app.rendato

import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewModelImpl
import app.chatbot.BotExerciseOption
import app.course.chooser.LanguageLevelItem
import app.course.chooser.LevelChoice
import app.dashboard.DashboardViewModelImpl
import app.dashboard.prodetails.ProDetailsViewModelImpl
import app.dashboard.prodetails.ProductPriceErrorCoroutine
import app.engagement.HomeProgressTooltipErrorHandler
import app.engagement.UserEngagementControllerImpl
import app.event.bus.ClassroomEvent
import app.lesson.action.GetLessonErrorHandler
import app.lesson.action.LessonSharedViewModelImpl
import app.login.AuthenticatorViewModel
import app.login.TrialLoginErrorHandler
import app.login.TrialLoginRetry
import app.usecase.ConfigurableUseCase
import com.belriria.student.feature.choice_dialog.ChoiceViewModelImpl
import com.belriria.student.feature.choice_dialog.DeleteUserRetry
import com.belriria.student.feature.classroom.class_list.ClassroomClassListViewModelImpl
import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import com.belriria.student.feature.dashboard.learn.OnLoadErrorContinuation
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.belriria.student.feature.dashboard.level_chooser.RendaToFragment
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment
import com.belriria.student.feature.institutional_user.institutional_login.CancelSubscriptionErrorHandler
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginViewModelImpl
import com.belriria.student.feature.onboarding.OnboardingViewModelImpl
import config.ConfigurationEvent
import consent.settings.ConsentModeSettingsViewModelImpl
import consent.settings.RetrySaveHandler
import profile.ProfileViewModelImpl
import profile.TooltipErrorHandler
import streak.intro.widget.StreakWidgetIntroViewModel
import streak.intro.widget.UpdateSettingErrorHandler

/**
 * target is the receiver each branch acts on and kind selects the branch; both are fixed at
 * construction and never change.
 */
class ActionLambda(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        // Any kind outside 0 to 17, negatives included, falls to the else branch for the streak
        // widget intro.
        when (kind) {
            0 -> {
                target as RendaToFragment
                // p1 is cast to LanguageLevelItem here and to LevelChoice below, so it has to be
                // an instance of both types.
                p1 as LanguageLevelItem
                target.viewModel.onLevelSelected(p1 as LevelChoice)
            }
            1 -> {
                target as DashboardViewModelImpl
                p1 as ClassroomEvent.NavigateToClassroomTab
                target.navigateToClassroomTab()
            }
            2 -> {
                target as LearnViewModelImpl
                p1 as BaseViewModelImpl.ProcessErrorsBuilder
                // Besides the retry, this branch sets the builder's groupId, which no other branch
                // here does.
                p1.groupId = "learnFragmentGroup"
                p1.addRetry("loadLevelContentItems", OnLoadErrorContinuation(target))
            }
            3 -> {
                target as ChatbotFragment
                p1 as BotExerciseOption
                target.viewModel.onExerciseOptionSelected(p1.labelText)
            }
            4 -> {
                target as PracticeLessonsFragment
                p1 as RecyclerView
                // The list counts as scrollable when its total content is taller than the visible
                // height minus the last visible row's height; e.g. content 1200, visible 1000,
                // last row 150 gives 1200 > 850, so true. When no holder is found for that
                // position, shadowHeight is 0 and the plain heights are compared. A layout manager
                // that isn't a LinearLayoutManager makes the cast throw.
                val contentHeight = p1.computeVerticalScrollRange()
                val visibleHeight = p1.measuredHeight
                val shadowHeight =
                    (p1.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        .let(p1::findViewHolderForLayoutPosition)?.itemView?.measuredHeight ?: 0
                target.viewModel.setContentScrollable(contentHeight > visibleHeight - shadowHeight)
            }
            5 -> {
                target as ProfileViewModelImpl
                p1 as BaseViewModelImpl.ProcessErrorsBuilder
                p1.addRetry(
                    "updateProfileSettingsTooltipFlowShownUserSetting",
                    TooltipErrorHandler(target)
                )
            }
            6 -> {
                target as String
                p1 as Pair<*, *>
                // Acts as a filter predicate: true when the pair's first element equals the
                // captured string; it returns early, so the Unit at the end is skipped.
                return p1.first == target
            }
            7 -> {
                target as ConsentModeSettingsViewModelImpl
                p1 as BaseViewModelImpl.ProcessErrorsBuilder
                p1.addRetry(
                    "onConsentModeSettingsSave",
                    RetrySaveHandler(target)
                )
            }
            8 -> {
                target as ProDetailsViewModelImpl
                p1 as BaseViewModelImpl.ProcessErrorsBuilder
                p1.addRetry(
                    "getProductPrice",
                    ProductPriceErrorCoroutine(target)
                )
            }
            9 -> {
                target as UserEngagementControllerImpl
                p1 as BaseViewModelImpl.ProcessErrorsBuilder
                p1.addRetry(
                    "updateHomeProgressTooltipFlowShownUserSetting",
                    HomeProgressTooltipErrorHandler(target)
                )
            }
            10 -> {
                target as ConfigurableUseCase
                p1 as ConfigurationEvent
                target.reconfigure()
            }
            11 -> {
                target as View
                p1 as AnimatorListenerAdapter
                // Slides the view back to translationY 0 at full opacity, decelerating, with the
                // duration read from an integer resource and p1 notified of the animation's
                // lifecycle.
                target.animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setInterpolator(DecelerateInterpolator())
                    .setDuration(target.resources.getInteger(2131427343).toLong())
                    .setListener(p1)
                    .start()
            }
            12 -> {
                // Registers a handler through onEach rather than a named retry, unlike most
                // branches.
                target as InstitutionalLoginViewModelImpl
                (p1 as BaseViewModelImpl.ProcessErrorsBuilder).onEach(
                    CancelSubscriptionErrorHandler(
                        target
                    )
                )
            }
            13 -> {
                target as AuthenticatorViewModel
                p1 as BaseViewModelImpl.ProcessErrorsBuilder
                // The trial login gets both a per-error handler and a named retry.
                p1.onEach(TrialLoginErrorHandler(target))
                p1.addRetry("onTrialLoginStarted", TrialLoginRetry(target))
            }
            14 -> {
                target as LessonSharedViewModelImpl
                p1 as BaseViewModelImpl.ProcessErrorsBuilder
                p1.addRetry(
                    "getLesson",
                    GetLessonErrorHandler(target)
                )
            }
            15 -> {
                target as OnboardingViewModelImpl
                p1 as ClassroomEvent.NavigateToOnboardingItemContainerOrDashboard
                target.navigateToItemContainerOrDashboard()
            }
            16 -> {
                target as ChoiceViewModelImpl
                p1 as BaseViewModelImpl.ProcessErrorsBuilder
                p1.addRetry(
                    "deleteUser",
                    DeleteUserRetry(target)
                )
            }
            17 -> {
                target as ClassroomClassListViewModelImpl
                p1 as ClassroomEvent.JoinedToClassroom
                target.onJoinedToClassroom()
            }
            else -> {
                target as StreakWidgetIntroViewModel
                p1 as BaseViewModelImpl.ProcessErrorsBuilder
                p1.addRetry(
                    "onSalesIntroShowed",
                    UpdateSettingErrorHandler(target)
                )
            }
        }
        // Shared result for every branch that doesn't return early.
        return Unit
    }
}
