/*
 * Turns each action emitted by the pro welcome view model into a side effect on its fragment:
 * finishing the activity with a result, blocking back presses, navigating, checking or requesting
 * the notification permission, or restarting the app. The lambda suspends while it collects the
 * actions flow, and a nested collector handles one action per emit call. Permission statuses from
 * the tracker are passed back to the view model.
 */
package nav.prowelcome

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.lifecycle.lifecycleScope
import launcher.ActivityLauncher
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import navigation.NavigationHelper
import app.ui.view.registerBackCallback
import com.belriria.student.R
import com.belriria.student.feature.billing.pro_welcome.ProWelcomeFragment
import com.belriria.student.feature.choice_dialog.ChoiceType
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class SubscribeToActionsLambda(private val fragment: ProWelcomeFragment) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused. Collection runs in the calling coroutine, so actions are
     * handled one at a time in the order they are emitted.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.viewModel.actions.collect(collector(fragment))

    private class collector(private val fragment: ProWelcomeFragment) : FlowCollector<ProWelcomeAction> {
        override suspend fun emit(value: ProWelcomeAction) {
            when (value) {
                ProWelcomeAction.Close -> {
                    val returnIntent = Intent()
                    // The extra is attached before setResult and finish so it reaches whoever
                    // started this activity for a result, together with RESULT_OK.
                    returnIntent.putExtra("SHOP_USER_SUBSCRIBED", true)
                    fragment.requireActivity().run {
                        setResult(Activity.RESULT_OK, returnIntent)
                        finish()
                    }
                }
                ProWelcomeAction.DisableBackNavigation -> {
                    fragment.requireActivity().registerBackCallback()
                }
                is ProWelcomeAction.NavigateToThirdPartyLogin -> {
                    val navController = fragment.findNavController()
                    NavigationHelper.navigate(navController,
                            ProWelcomeToThirdPartyLoginAction(
                                    ThirdPartyLoginType.ProWelcome(value.type)
                            )
                    )
                }
                is ProWelcomeAction.NavigateToEnablePushNotifications -> {
                    val navController = fragment.findNavController()
                    NavigationHelper.navigate(navController,
                            ProWelcomeToChoiceAction(
                                    ChoiceType.EnablePushNotifications(isForTrialSubscription = value.isForTrialSubscription)
                            )
                    )
                }
                ProWelcomeAction.CheckPushNotificationPermission -> {
                    // Below Android 13 (TIRAMISU), POST_NOTIFICATIONS is not a runtime permission,
                    // so nothing is checked and the view model receives no result.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val status = fragment.tracker.getNotificationPermissionStatus(fragment.requireActivity())
                        // shouldShowRationale is true for this passive check and false after an
                        // explicit request, which lets the view model tell the two paths apart.
                        fragment.viewModel.onPushNotificationPermissionResult(status, shouldShowRationale = true)
                    }
                }
                ProWelcomeAction.RequestPushNotificationPermission -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // Requests the permission inside the fragment's lifecycle-bound scope
                        fragment.lifecycleScope.launchWhenStarted {
                            // Because this runs in a separately launched coroutine, emit returns
                            // without waiting for the user. launchWhenStarted suspends the block
                            // while the fragment is below STARTED.
                            val status = fragment.tracker.requestPermission(fragment.requireActivity(),
                                coroutineContext, Manifest.permission.POST_NOTIFICATIONS)
                            fragment.viewModel.onPushNotificationPermissionResult(status, shouldShowRationale = false)
                        }

                    }
                }

                // Action-only directions carry no arguments, only the destination id.
                ProWelcomeAction.NavigateToOrganizationLogin ->
                    NavigationHelper.navigate(fragment.findNavController(), ActionOnlyNavDirections(R.id.organizationLoginFragment))

                ProWelcomeAction.RestartApplication ->
                    ActivityLauncher.restart(fragment.requireActivity())
            }
        }

    }
}
