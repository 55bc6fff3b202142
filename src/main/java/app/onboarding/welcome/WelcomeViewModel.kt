/*
 * Declares the welcome screen's view model contract: an observable login-button state, a setter
 * for the onboarding login method, and click handlers that emit WelcomeAction values.
 */
package app.onboarding.welcome

import action.ActionViewModel
import kotlinx.coroutines.flow.StateFlow
import app.base.ViewModelContract
import onboarding.flow.LoginMethod

interface WelcomeViewModel : ViewModelContract, ActionViewModel<WelcomeAction> {

    val appearance: StateFlow<LoginButtonsState>

    fun setOnboardingType(onboardingType: LoginMethod)
    fun onKretaButtonClicked()
    fun onContinueButtonClicked()
    fun onLoginOptionsClicked()
}
