/*
 * Sealed set of login-button states; only HideAllLogin carries a LoginUserType.
 */
package app.onboarding.welcome

sealed class LoginButtonsState {
    data object HideDktLogin : LoginButtonsState()
    data class HideAllLogin(val type: LoginUserType) : LoginButtonsState()
    data object ShowAllLogin : LoginButtonsState()
}
