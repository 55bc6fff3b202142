/*
 * Turns each LessonAction from the lesson activity's view model into a navigation call, an
 * activity launch, a keyboard change or a change to the activity's notification views. run passes
 * the view model's actions through throttleFirst and hands each action it lets through to
 * LessonActionCollector, whose emit dispatches on the action's type. Every navigation goes through
 * the nav controller that the activity finds with one fixed id. The collector reads the activity's
 * binding, keyboard manager and animation runner, so these must exist by the time actions arrive.
 */
package app.lesson.action

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import app.flow.throttleFirst
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.DrariRiaFragment
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import app.actions.LessonItemContainerFragmentArgs
import app.actions.ActionLessonItemContainerFragmentToChoiceFragment4
import app.lesson.progress2.toValteVelArgs
import app.navigation.directions.ValteVelDirections
import app.navigation.directions.FlashCardDirections
import app.navigation.directions.LessonResultSummaryDirections
import kotlinx.coroutines.flow.FlowCollector
import launcher.startShopActivity
import navigation.navigateIfNotShown
import navigation.navigateSafely
import notification2.SimpleDropdownNotification
import app.chatbot.ChoiceFragmentAction
import app.chatbot.hideLayout
import app.chatbot.showLayout

class SubscribeToActionsCoroutine(private val activity: LessonActivity) {
    /**
     * Returns only when the collection ends, and cancelling the calling coroutine stops it.
     */
    suspend fun run() {
        val actions = activity.viewModel.actions
        // The predicate returns false for HideKeyboard and for both low-volume notification
        // actions, and true for every other action. It is passed to throttleFirst together with
        // 500L and the activity's date-time provider, which sets those three actions apart from
        // the rest.
        actions.throttleFirst(
            500L,
            activity.dateTimeProvider,
            { action -> action !is LessonAction.HideKeyboard && action !is LessonAction.ShowLowVolumeNotification && action !is LessonAction.HideLowVolumeNotification },
        ).collect(LessonActionCollector(activity))
    }

    /**
     * The flow calls emit once for each action that reaches it and waits for emit to return before
     * sending the next one, so a slow branch delays every later action.
     */
    class LessonActionCollector(private val activity: LessonActivity) : FlowCollector<LessonAction> {

        override suspend fun emit(value: LessonAction) {
            when (value) {
                is LessonAction.ShowLessonTranscript -> {
                    // ActionOnlyNavDirections carries no arguments, and this branch navigates with
                    // null nav options.
                    val navController = Navigation.findNavController(activity, 2131362375)
                    val directions = ActionOnlyNavDirections(2131361884)
                    navController.navigate(directions.actionId, directions.arguments, null)
                }
                is LessonAction.NavigateToChatbot -> {
                    // Only this branch passes nav options, built by
                    // LessonActivity.createNavOptions. The other direct navigate calls pass null.
                    Navigation.findNavController(activity, 2131362375).navigate(2131361871, null, LessonActivity.createNavOptions(activity))
                }
                is LessonAction.NavigateToLessonItemsContainer ->
                    Navigation.findNavController(activity, 2131362375).navigate(2131361881, LessonItemContainerFragmentArgs(value.lesson).toBundle(), null)
                is LessonAction.NavigateToLessonResultSummary ->
                    navigateSafely(
                        Navigation.findNavController(activity, 2131362375),
                        LessonResultSummaryDirections(value.args, value.streak)
                    )
                is LessonAction.ShowChoiceDialog -> {
                    val navController = Navigation.findNavController(activity, 2131362375)
                    // The choice dialog is reached through a different action on each host destination.
                    when (navController.currentDestination?.id) {
                        // The inner when has no else, so on any other current destination, or on a
                        // null one, the dialog is not opened and nothing else happens.
                        2131362529 -> navigateSafely(
                            navController,
                            ActionLessonItemContainerFragmentToChoiceFragment4(value.choiceType)
                        )
                        2131362113 -> navigateSafely(
                            navController,
                            ChoiceFragmentAction(value.choiceType)
                        )
                    }
                }
                // Close and NavigateToShop are matched by equality rather than by type.
                LessonAction.Close -> activity.finish()
                is LessonAction.NavigateToDrariRia ->
                    navigateIfNotShown(
                        Navigation.findNavController(activity, 2131362375),
                        ActionOnlyNavDirections(2131361882),
                        DrariRiaFragment::class
                    )
                is LessonAction.NavigateToValteVel ->
                    navigateSafely(
                        Navigation.findNavController(activity, 2131362375),
                        ValteVelDirections(value.lesson.toValteVelArgs())
                    )
                is LessonAction.NavigateToFlashCardBottomSheet ->
                    navigateSafely(
                        Navigation.findNavController(activity, 2131362375),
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
                    // The also block runs after setNotification, so the container is shown only
                    // after its content has been set.
                    activity.binding.notificationContainer.showLayout(
                        activity.animationRunner
                    )
                }
                is LessonAction.HideLowVolumeNotification ->
                    activity.binding.notificationContainer.hideLayout(
                        activity.animationRunner
                    )
            }
        }
    }
}
