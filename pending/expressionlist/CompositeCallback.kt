/*
 * Routes one Function1 call to one of fourteen behaviours, chosen by caseIndex, so a single class
 * can act as several callbacks. Each case treats the receiver as its own target type and the
 * argument as that callback's input. It then either updates the receiver's view model or list, or
 * returns a value computed from the argument. The return type depends on the branch: Unit,
 * Boolean, Int, or whatever the delegate call yields.
 */
package expressionlist

import androidx.navigation.NavDeepLink
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.feature.classroom.class_list.ClassroomClassListFragment
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.practice.expression_list.ExpressionListFragment
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import com.belriria.student.feature.onboarding.welcome.WelcomeFragment
import com.belriria.student.feature.classroom.class_list.ClassroomClassListItem
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotViewModelImpl
import app.practice.expressions.PracticeExpressionsViewModelImpl
import app.practice.expressions.UpdateTooltipFlowShownErrorHandler
import classroom.leave.BrivoFenLeaveViewModelImpl
import classroom.leave.LeaveErrorHandler
import classroom.leave.RetryOnError
import app.settings.actions.SettingsSecondaryAction
import app.settings.actions.SettingsSecondaryViewModelImpl
import callbacks.EventHandler
import app.base.BaseViewModelImpl.ProcessErrorsBuilder
import zenreria.StartZenreRia
import referring.params.ReferringParam

// The case index selects which of the merged callbacks runs for the given receiver.
class CompositeCallback(val receiver: Any?, val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Both casts happen inside the branch, so pairing an index with the wrong receiver or argument
     * type throws ClassCastException. Every index outside 0 to 12, negative ones included, reaches
     * the else branch.
     */
    override fun invoke(argument: Any?): Any? = when(caseIndex) {
        0 -> (receiver as ExpressionListFragment).let {
            val viewHeight = (argument as RecyclerView).computeVerticalScrollRange()
            val recyclerViewHeight = argument.measuredHeight
            val viewAtPos =
                (argument.layoutManager as LinearLayoutManager)
                    .m1()
            val viewItem = argument.Q(viewAtPos, false)
            val viewAtPosHeight = viewItem?.a?.measuredHeight ?: 0
            // Loading is set when the scroll range exceeds the visible height minus the height of
            // the item found at that position. For example, range 1200, visible 1000 and item 250
            // gives 1200 > 750, which is true. When no holder is found the item height counts as
            // 0.
            it.viewModel.setLoading(viewHeight > recyclerViewHeight - viewAtPosHeight)
            // Refresh runs after setLoading whatever its outcome.
            it.viewModel.refresh()
            Unit
        }
        // The retry is registered under a string key, with a handler built around this same view
        // model.
        1 -> (receiver as ChatbotViewModelImpl).let {
            (argument as ProcessErrorsBuilder)
                .setRetry(
                    "startZenreRia",
                    StartZenreRia(it)
                )
            Unit
        }
        2 -> (receiver as PracticeExpressionsViewModelImpl).let {
            (argument as ProcessErrorsBuilder)
                .setRetry(
                    "updatePracticeComponentsTooltipFlowShownUserSetting",
                    UpdateTooltipFlowShownErrorHandler(it)
                )
            Unit
        }
        // This yields true only when the string is absent from the collection.
        3 -> !(receiver as NavDeepLink).j().contains(argument as String)
        4 -> (receiver as SettingsSecondaryViewModelImpl).let {
            it.actionsChannel.f(SettingsSecondaryAction.CloseDialog)
            Unit
        }
        // The delegate's result is returned unchanged.
        5 -> Rd.c_2.f(receiver as Rd.c_2, argument as Sd.a_2)
        6 -> Ud.G_2.i(receiver as Ud.G_2, argument as Int)
        7 -> {
            (receiver as ArrayList<String>).add(argument as String)
            Unit
        }
        8 -> (receiver as ManagePurchaseCoroutine).get(argument as Int)
        9 -> (receiver as LessonActivity).let {
            it.viewModel.onBackPressed()
            Unit
        }
        10 -> EventHandler.handleEvent(receiver as EventHandler, argument as r4.a_2)
        11 -> (receiver as WelcomeFragment).let {
            val action = argument as DeeplinkAction
            // Only a promotion deeplink aimed at the welcome destination is handled; every other
            // action returns false without touching the view model.
            if (action is DeeplinkAction.ActivatePromotion && action.destination == ReferringParam.WELCOME) {
                it.viewModel.handleDeeplinkAction(action)
                true
            } else {
                false
            }
        }
        12 -> (receiver as ClassroomClassListFragment).let {
            // Each item kind maps to a fixed number: ClassItem is 0, JoinButtonItem (matched by
            // equality, not by type) is 1, and LoadingClassItem is 2.
            when (argument as ClassroomClassListItem) {
                is ClassroomClassListItem.ClassItem -> {
                    0
                }

                ClassroomClassListItem.JoinButtonItem -> {
                    1
                }

                is ClassroomClassListItem.LoadingClassItem -> {
                    2
                }
            }
        }
        else -> (receiver as BrivoFenLeaveViewModelImpl).let {
            val builder = argument as ProcessErrorsBuilder
            // The per-error handler is set before the retry keyed by the button action, and both
            // wrap the same view model.
            builder.setOnEach(LeaveErrorHandler(it))
            builder.setRetry(
                "onYesButtonClicked",
                RetryOnError(it)
            )
            Unit
        }
    }
}
