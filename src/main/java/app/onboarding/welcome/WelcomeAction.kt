/*
 * User intents from the welcome view model; SubscribeToActionsCoroutine maps each one to a shared
 * view model call or navigation.
 */
package app.onboarding.welcome

sealed class WelcomeAction {
    data object LoginWithNeptun : WelcomeAction()
    data object LoginWithDkt : WelcomeAction()
    data object LoginWithTrial : WelcomeAction()
    data object NavigateToThirdPartyLogin : WelcomeAction()
    data object ContinueWithOrganizationUser : WelcomeAction()
    data object ContinueWithDktUser : WelcomeAction()
    data object ContinueWithPublicAdministrationUser : WelcomeAction()
}
