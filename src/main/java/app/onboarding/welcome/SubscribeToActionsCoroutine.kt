/*
 * Routes each WelcomeAction from the fragment's view model to the shared onboarding view model,
 * and for third-party login also navigates away. run suspends for as long as the actions flow is
 * collected, so the caller launches it in its own coroutine. Five of the seven branches first
 * clear the pending deeplink action with handleDeeplinkAction(null) before starting
 * authentication, finishing onboarding or showing an error; the trial and third-party branches
 * skip that step.
 */
package app.onboarding.welcome

import androidx.navigation.fragment.findNavController
import navigation.navigateSafeDirections
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType
import com.belriria.student.feature.onboarding.welcome.WelcomeFragment
import com.belriria.student.model.user.AuthenticationProvider

class SubscribeToActionsCoroutine(private val fragment: WelcomeFragment) {

    suspend fun run() {
        with(fragment) {
            // collect handles actions one at a time in order, so a slow branch delays the next
            // action instead of cancelling it.
            viewModel.actions.collect { action ->
                when (action) {
                    WelcomeAction.ContinueWithDktUser -> {
                        sharedViewModel.handleDeeplinkAction(null)
                        sharedViewModel.finishOnboarding()
                    }

                    WelcomeAction.ContinueWithOrganizationUser -> {
                        sharedViewModel.handleDeeplinkAction(null)
                        sharedViewModel.startAuthentication(AuthenticationProvider.ORGANIZATION_CODE)
                    }

                    WelcomeAction.ContinueWithPublicAdministrationUser -> {
                        sharedViewModel.handleDeeplinkAction(null)
                        sharedViewModel.showError()
                    }

                    WelcomeAction.LoginWithDkt -> {
                        sharedViewModel.handleDeeplinkAction(null)
                        sharedViewModel.startAuthentication(AuthenticationProvider.DKT)
                    }

                    WelcomeAction.LoginWithNeptun -> {
                        sharedViewModel.handleDeeplinkAction(null)
                        sharedViewModel.startAuthentication(AuthenticationProvider.NEPTUN)
                    }

                    // Unlike the other login branches, trial login leaves any pending deeplink
                    // action in place.
                    WelcomeAction.LoginWithTrial -> {
                        sharedViewModel.startAuthentication(AuthenticationProvider.TRIAL)
                    }

                    WelcomeAction.NavigateToThirdPartyLogin -> {
                        // The shared view model learns about the third-party flow before
                        // navigation starts.
                        sharedViewModel.startThirdPartyLogin(ThirdPartyLoginType.Welcome)
                        fragment.findNavController()
                            .navigateSafeDirections(
                                WelcomeToThirdPartyLoginDirections(
                                    ThirdPartyLoginType.Welcome
                                )
                            )
                    }
                }
            }
        }
    }
}
