/*
 * Turns each onboarding action emitted by the view model into a screen change, an activity launch
 * or a view model call. ActionCollector is the collector given to the activity's action flow, so
 * emit runs once per action in the collecting coroutine. Fragment moves go through the
 * NavController of the activity's host container, while other destinations are started through
 * launcher extension functions on the activity. A few actions do nothing here, and a few are
 * passed back to the view model.
 */
package com.belriria.student.feature.onboarding

import androidx.lifecycle.lifecycleScope
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Build
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import com.belriria.student.R
import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.feature.institutional_user.VeltaRexActivityMode
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemStep
import app.dashboard.DashboardActivityArgs
import launcher.classroomClassIntent
import launcher.launchInstitutionalUser
import launcher.launchLesson
import launcher.launchRestartApp
import launcher.launchShop
import launcher.launchUpdateVersion
import launcher.lessonIntent
import navigation.NavigationHelper
import onboarding.flow.PushPermissionRequest
import app.onboarding.welcome.WelcomeToInfoAction
import app.onboarding.welcome.WelcomeToOnboardingItemAction
import app.onboarding.welcome.WelcomeToTermsAction
import ui.overrideActivityTransition
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the activity for its whole life and reads its binding, args, view model and result
 * launcher on each action, so it must only collect while the activity exists.
 */
class ActionCollector(private val activity: OnboardingActivity) :
    FlowCollector<OnboardingAction> {
    override suspend fun emit(action: OnboardingAction) {
        // Because the subject is a sealed class, this when must cover every subtype, so a new
        // OnboardingAction will not compile until it gets a branch here.
        when (action) {
            is OnboardingAction.NavigateToTermsAndConditions -> {
                // The controller is looked up on every action from the binding's container id, so
                // the binding must be inflated and that view must host navigation.
                NavigationHelper.navigate(
                    Navigation.findNavController(activity, activity.binding.fragmentContainer.id),
                    WelcomeToTermsAction(action.type)
                )
            }
            OnboardingAction.NavigateToUserCredentialsLogin -> {
                NavigationHelper.navigate(
                    Navigation.findNavController(activity, activity.binding.fragmentContainer.id),
                    // navigation action to the credentials login screen
                    directions = ActionOnlyNavDirections(R.id.action_welcomeFragment_to_userCredentialsLoginFragment)
                )
            }
            OnboardingAction.NavigateToProWelcome -> {
                // Both shop branches use ONBOARDING mode and differ only in the start destination.
                activity.launchShop(ShopActivityStartDestination.ProWelcome, ShopActivityMode.ONBOARDING)
            }
            OnboardingAction.NavigateToNorriRio -> {
                activity.launchShop(ShopActivityStartDestination.NorriRio, ShopActivityMode.ONBOARDING)
            }
            OnboardingAction.NavigateToOnboardingItemContainer -> {
                // The item container always opens at the target language step.
                NavigationHelper.navigate(
                    Navigation.findNavController(activity, activity.binding.fragmentContainer.id),
                    WelcomeToOnboardingItemAction(
                        OnboardingItemStep.TargetLanguageStep
                    )
                )
            }
            OnboardingAction.NavigateToDashboard -> {
                // When the activity has no args, a null startup action is passed on to the
                // dashboard.
                val startupAction = activity.args?.startupAction
                activity.startActivity(
                    Intent(activity, DashboardActivity::class.java)
                        .putExtras(DashboardActivityArgs(startupAction).toBundle())
                )
                // Runs after startActivity so the dashboard is already started; it closes this
                // activity and those below it with the same affinity, so back from the dashboard
                // cannot return to onboarding.
                activity.finishAffinity()
                activity.overrideActivityTransition(
                    animenter = R.anim.enter_from_right,
                    animexit = R.anim.exit_to_left
                )
            }
            OnboardingAction.RequestPushNotificationPermission -> {
                // The notification runtime permission exists only from API 33, so on older devices
                // this action does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The request is deferred until the activity's lifecycle reaches at least
                    // CREATED.
                    activity.lifecycleScope.launchWhenCreated(
                        PushPermissionRequest(activity)
                    )
                }
            }
            is OnboardingAction.NavigateToLesson -> {
                // Passes the activity's own result launcher, so the lesson's result is delivered
                // back to the onboarding activity.
                activity.launchLesson(
                    action.lessonArguments,
                    activity.lessonResultLauncher
                )
            }
            is OnboardingAction.NavigateToLessonWithBackStack -> {
                // Builds a synthetic back stack of dashboard on the classroom tab, then the class,
                // then the lesson on top, and starts them together; back from the lesson leads to
                // the class and then the dashboard.
                TaskStackBuilder.create(activity)
                    .addNextIntentWithParentStack(
                        Intent(activity, DashboardActivity::class.java)
                            .putExtras(
                                DashboardActivityArgs(
                                    StartupAction.ShowClassroomTab
                                ).toBundle()
                            )
                    )
                    .addNextIntent(activity.classroomClassIntent(action.classroomClass))
                    .addNextIntent(activity.lessonIntent(action.lessonArguments))
                    .startActivities()

                // Only this activity is finished, so onboarding does not sit under the new stack.
                activity.finish()
            }

            is OnboardingAction.RestartAppForNewDktUser -> {
                activity.launchRestartApp(action.dktRedirect)
            }

            is OnboardingAction.NavigateToCyroDexBlocker -> {
                // The four texts are copied one to one into the CyroDex mode.
                activity.launchInstitutionalUser(
                    null,
                    VeltaRexActivityMode.CyroDex(
                        title = action.title,
                        description = action.description,
                        primaryButtonLabel = action.primaryButtonLabel,
                        secondaryButtonLabel = action.secondaryButtonLabel
                    )
                )
            }

            is OnboardingAction.NavigateToUpdateVersion -> {
                activity.launchUpdateVersion(
                    action.message,
                    action.primaryButtonLabel
                )
            }

            is OnboardingAction.ActivatePromotionCode -> {
                // No navigation happens here; the promotion is handed to the view model to
                // process.
                activity.viewModel.handleDeeplinkAction(action.action)
            }

            // The view model decides the next step and reports it back through the action flow.
            OnboardingAction.NavigateToOnboardingItemContainerOrDashboard -> activity.viewModel.finishOnboarding()

            // Re-dispatches as the credentials login action, so both actions reach the same
            // screen; that branch emits nothing further, so the recursion stops after one call.
            OnboardingAction.NavigateToOrganizationLogin -> emit(OnboardingAction.NavigateToUserCredentialsLogin)

            // Handled by OnboardingActivity itself
            is OnboardingAction.LaunchDktLogin, OnboardingAction.LaunchDkt,
            is OnboardingAction.LaunchLesson, OnboardingAction.NextStepOnboarding -> Unit

            OnboardingAction.NavigateToDktParentWelcomeMessage -> {
                // Unlike the other fragment branches, the controller is found by the
                // navHostFragment id, not the binding's container id.
                NavigationHelper.navigate(
                    navController = Navigation.findNavController(activity, R.id.navHostFragment),
                    directions = WelcomeToInfoAction(InfoType.WelcomeDktParent),
                )
            }
        }
    }
}
