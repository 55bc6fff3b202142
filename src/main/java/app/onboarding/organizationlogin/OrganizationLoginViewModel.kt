/*
 * The login screen's contract: state flows for the button, progress and credential error, plus
 * input setters and the click handler that feed them.
 */
package app.onboarding.organizationlogin

import action.ActionViewModel
import app.base.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

interface OrganizationLoginViewModel : ViewModelContract,
    ActionViewModel<OrganizationLoginAction> {

    val isLoginEnabled: StateFlow<Boolean>

    val isLoading: StateFlow<Boolean>

    val credentialErrorMessage: StateFlow<String?>

    fun setUserName(userName: String)

    fun setPassword(password: String)

    fun onLoginButtonClicked()
}
