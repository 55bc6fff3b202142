/*
 * Defines the closed set of one-off events that the login logic hands to the UI: navigation
 * targets and profile-switch dialogs, each carrying only the data its screen needs. Because the
 * class is sealed, a when over it can cover every case without an else branch.
 */
package app.login

import com.belriria.student.feature.choice_dialog.ChoiceType

sealed class AuthUiEvent {

    data class NavigateToPublicAdministrationError(
        val authToken: String,
        val throwable: Throwable,
    ) : AuthUiEvent()

    data class NavigateToPublicAdministrationLogin(
        val publicAdministrationAuthToken: String,
        val pollToken: String,
    ) : AuthUiEvent()

    /**
     * Events with no payload are data objects, so each has a single instance and a readable
     * toString.
     */
    data object NavigateToDktLogin : AuthUiEvent()

    data class ShowChangeFromB2cToDktProfileDialog(val isPro: Boolean) : AuthUiEvent()

    data object ShowChangeFromDktToOtherDktProfileDialog : AuthUiEvent()

    data class ShowChangeB2CProfileDialog(val choiceType: ChoiceType) : AuthUiEvent()

    data class NavigateToAlreadyPro(val message: String) : AuthUiEvent()

    data object NavigateToFacebookLogin : AuthUiEvent()

    data object NavigateToGoogleLogin : AuthUiEvent()

    data object ContinueB2CToDktLoginFlowWithDktUser : AuthUiEvent()
}
