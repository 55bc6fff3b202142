/*
 * Turns authentication UI events from an activity's view model into navigation or activity
 * launches. The extension first checks that the activity's view model is an AuthenticatorView,
 * then collects its navigation events under launchWhenStartedForActivity and dispatches each
 * AuthUiEvent by its type. Login events pass the activity back to the view model. Dialog events
 * navigate to a ChoiceFragment. Public administration events start VeltaRexActivity in a matching
 * mode. Several branches act only on certain activity types and silently ignore the event
 * elsewhere.
 */
package app.login

import launcher.ActivityLauncher
import app.base.BaseActivity
import app.navigation.directions.ChoiceFragmentAction
import app.onboarding.welcome.WelcomeToInfoAction
import app.settings.actions.ToChoiceFragmentAction
import com.belriria.student.R
import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.feature.billing.parent.ShopActivity
import com.belriria.student.feature.choice_dialog.ChoiceFragment
import com.belriria.student.feature.choice_dialog.ChoiceType
import com.belriria.student.feature.dashboard.settings.parent.SettingsActivity
import com.belriria.student.feature.institutional_user.VeltaRexActivity
import com.belriria.student.feature.institutional_user.VeltaRexActivityMode
import com.belriria.student.feature.institutional_user.institutional_login.DktLoginRequirement
import com.belriria.student.feature.onboarding.OnboardingActivity
import fragmentlaunch.launchWhenStartedForActivity
import kotlinx.coroutines.flow.collectLatest
import nav.prowelcome.ProWelcomeToChoiceAction
import navhost.findNavControllerFromFragment
import navigation.navigateTo
import navigation.navigateToFragment

fun BaseActivity.subscribeToAuthenticationActions() {
    // If the view model is not an AuthenticatorView, the function returns without subscribing, so
    // no authentication event is ever handled for this activity.
    val viewModel = viewModel as? AuthenticatorView ?: return
    val activity = this
    launchWhenStartedForActivity {
        // collectLatest cancels the handling of an event that is still suspended when a newer
        // event arrives.
        viewModel.getNavigationEvents().collectLatest {
            when (it) {
                // The three login events pass the activity to a view model method, since those
                // calls need an Activity to work with.
                AuthUiEvent.NavigateToGoogleLogin -> {
                    viewModel.requestPermissions(activity)
                }
                AuthUiEvent.NavigateToFacebookLogin -> {
                    viewModel.startOrganizationLogin(activity)
                }
                is AuthUiEvent.NavigateToDktLogin -> {
                    viewModel.openFacebookLogin(activity)
                }
                is AuthUiEvent.ShowChangeB2CProfileDialog -> {
                    // This when has no else branch, so the profile dialog event does nothing in
                    // any activity other than these three.
                    when (activity) {
                        is SettingsActivity -> {
                            activity.findNavControllerFromFragment(R.id.nav_host_fragment_activity_settings).navigateTo(
                                ToChoiceFragmentAction(it.choiceType)
                            )
                        }
                        is ShopActivity -> {
                            activity.findNavControllerFromFragment(R.id.nav_host_fragment_activity_settings).navigateTo(
                                ProWelcomeToChoiceAction(it.choiceType)
                            )
                        }
                        is OnboardingActivity -> {
                            // Onboarding uses navigateToFragment with the ChoiceFragment class
                            // instead of a plain navigateTo.
                            activity.findNavControllerFromFragment(R.id.navHostFragment)
                                .navigateToFragment(
                                    action = ChoiceFragmentAction(it.choiceType),
                                    clazz = ChoiceFragment::class
                                )
                        }
                    }
                }
                is AuthUiEvent.ShowChangeFromDktToOtherDktProfileDialog -> {
                    // This always uses R.id.navHostFragment with ChangeDktProfile, whatever the
                    // activity type, so the current activity must host that nav graph.
                    activity.findNavControllerFromFragment(R.id.navHostFragment)
                        .navigateToFragment(
                            action = ChoiceFragmentAction(ChoiceType.ChangeDktProfile),
                            clazz = ChoiceFragment::class
                        )
                }
                is AuthUiEvent.ShowChangeFromB2cToDktProfileDialog -> {
                    (activity as? OnboardingActivity)?.apply {
                        // This runs only inside OnboardingActivity, because it needs that
                        // activity's dktLoginResultLauncher. LOGGED_IN_ALREADY is passed, and
                        // isPro is forwarded from the event.
                        ActivityLauncher.launch(
                            this,
                            dktLoginResultLauncher,
                            VeltaRexActivityMode.B2cToDktLogin(
                                dktLoginRequirement = DktLoginRequirement.LOGGED_IN_ALREADY,
                                isPro = it.isPro
                            )
                        )
                    }
                }
                is AuthUiEvent.ContinueB2CToDktLoginFlowWithDktUser -> {
                    // The event is ignored unless the current activity is a VeltaRexActivity;
                    // there it continues that activity's own view model flow.
                    if (activity is VeltaRexActivity) {
                        activity.viewModel.continueToDktLogin()
                    }
                }
                is AuthUiEvent.NavigateToAlreadyPro -> {
                    (activity as? OnboardingActivity)?.apply {
                        // Only OnboardingActivity handles this. It shows the info screen with the
                        // event's message as UserAlreadyPro.
                        findNavControllerFromFragment(R.id.navHostFragment)
                            .navigateTo(WelcomeToInfoAction(InfoType.UserAlreadyPro(it.message)))
                    }
                }
                is AuthUiEvent.NavigateToPublicAdministrationLogin -> {
                    // null is passed in place of a result launcher, and both tokens are copied
                    // from the event into the launch mode.
                    ActivityLauncher.launch(
                        activity,
                        null,
                        activityMode = VeltaRexActivityMode.PublicAdministrationLogin(
                            authToken = it.publicAdministrationAuthToken,
                            pollToken = it.pollToken
                        )
                    )
                }
                is AuthUiEvent.NavigateToPublicAdministrationError -> {
                    // The error mode carries the auth token and the throwable from the event.
                    ActivityLauncher.launch(
                        activity,
                        null,
                        activityMode = VeltaRexActivityMode.PublicAdministrationError(
                            authToken = it.authToken,
                            throwable = it.throwable
                        )
                    )
                }
            }
        }
    }
}
