package app.lesson.action

import M1.a_2
import M1.b_2
import app.flow.throttle
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.DrariRiaFragment
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import app.actions.LessonItemContainerArgs
import app.actions.ActionToChoiceFragment
import app.lesson.progress2.LessonMapper
import app.navigation.directions.ValteVelDirections
import app.navigation.directions.FlashCardDirections
import app.navigation.directions.LessonResultSummaryDirections
import functions.ThrottleFunction
import kotlinx.coroutines.flow.FlowCollector
import launcher.startShopActivity
import navigation.navigateIfNotShown
import navigation.navigateSafely
import notification2.SimpleDropdownNotification
import app.chatbot.ChoiceFragmentAction
import ui.hideLayout
import ui.showLayout

class SubscribeToActionsCoroutine(private val activity: LessonActivity) {
    suspend fun run() {
        val actions = activity.viewModel.actions
        actions.throttle(
            500L,
            activity.dateTimeProvider,
            ThrottleFunction(4),
        ).collect(LessonActionCollector(activity))
    }

    class LessonActionCollector(private val activity: LessonActivity) : FlowCollector<LessonAction> {

        override suspend fun emit(value: LessonAction) {
            when (value) {
                is LessonAction.ShowLessonTranscript -> {
                    val navController = b_2.a(activity, 2131362375)
                    val directions = a_2(2131361884)
                    navController.o(directions.b(), null, directions.a())
                }
                is LessonAction.NavigateToChatbot -> {
                    b_2.a(activity, 2131362375).o(
                        2131361871,
                        LessonActivity.createNavOptions(activity),
                        null
                    )
                }
                is LessonAction.NavigateToLessonItemsContainer ->
                    b_2.a(activity, 2131362375).o(
                        2131361881,
                        null,
                        LessonItemContainerArgs(value.lesson).toBundle()
                    )
                is LessonAction.NavigateToLessonResultSummary ->
                    navigateSafely(
                        b_2.a(activity, 2131362375),
                        LessonResultSummaryDirections(value.args, value.streak)
                    )
                is LessonAction.ShowChoiceDialog -> {
                    val navController = b_2.a(activity, 2131362375)
                    // The choice dialog is reached through a different action on each host destination.
                    when (navController.i()?.k()) {
                        2131362529 -> navigateSafely(
                            navController,
                            ActionToChoiceFragment(value.choiceType)
                        )
                        2131362113 -> navigateSafely(
                            navController,
                            ChoiceFragmentAction(value.choiceType)
                        )
                    }
                }
                LessonAction.Close -> activity.finish()
                is LessonAction.NavigateToDrariRia ->
                    navigateIfNotShown(
                        b_2.a(activity, 2131362375),
                        a_2(2131361882),
                        DrariRiaFragment::class
                    )
                is LessonAction.NavigateToValteVel ->
                    navigateSafely(
                        b_2.a(activity, 2131362375),
                        ValteVelDirections(LessonMapper.toValteVelArgs(value.lesson))
                    )
                is LessonAction.NavigateToFlashCardBottomSheet ->
                    navigateSafely(
                        b_2.a(activity, 2131362375),
                        FlashCardDirections(value.expression)
                    )
                is LessonAction.HideKeyboard ->
                    activity.currentFocus?.let { view ->
                        activity.keyboardManager.hideKeyboard(view)
                    }
                LessonAction.NavigateToShop ->
                    activity.startShopActivity(ShopActivityStartDestination.Shop)
                is LessonAction.ShowLowVolumeNotification ->
                    activity.binding.dropdownNotification.setNotification(
                        SimpleDropdownNotification(
                            activity.getString(2132017869).takeIf { value.isMuted },
                            activity.getString(2132017746),
                        )
                    )
                .also {
                    activity.binding.dropdownNotificationContainer.showLayout(
                        activity.animationRunner
                    )
                }
                is LessonAction.HideLowVolumeNotification ->
                    activity.binding.dropdownNotificationContainer.hideLayout(
                        activity.animationRunner
                    )
            }
        }
    }
}
