/*
 * View model contract for settings: an action stream of SettingsAction, a loading state, and
 * handlers for close and login-button clicks.
 */
package settings

import app.onboarding.thirdpartylogin.AuthButtonItem
import action.ActionViewModel
import kotlinx.coroutines.flow.StateFlow
import app.login.AuthenticatorView

interface SettingsSharedViewModel : AuthenticatorView, ActionViewModel<SettingsAction> {

    val isLoading: StateFlow<Boolean>

    fun onCloseClicked()

    fun onAuthButtonClicked(model: AuthButtonItem)

}
