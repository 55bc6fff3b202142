/*
 * The one-off events the login view model sends for the fragment to act on.
 */
package app.onboarding.organizationlogin

sealed class OrganizationLoginAction {

    data object HideKeyboard : OrganizationLoginAction()

    data object RestartApplication : OrganizationLoginAction()
}
