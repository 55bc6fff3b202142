/*
 * Passes each login method from the shared view model's navigation flow to the welcome view model,
 * first clearing the pending deeplink action when the method is DKT.
 */
package app.onboarding.welcome

import com.belriria.student.feature.onboarding.welcome.WelcomeFragment
import onboarding.flow.LoginMethod

class SubscribeToOnboardingTypeCoroutine(private val fragment: WelcomeFragment) {

    suspend fun run() {
        with(fragment) {
            sharedViewModel.observeNavigation().collect {
                if (it == LoginMethod.DKT) {
                    sharedViewModel.handleDeeplinkAction(null)
                }
                viewModel.setOnboardingType(it)
            }
        }
    }
}
