/*
 * Closed set of one-off actions the login flow sends to its screen.
 */
package veltarex

sealed class LoginFlowAction {
    data object ContinueB2cToDktLoginFlow : LoginFlowAction()
    data object RestartApplication : LoginFlowAction()
}
