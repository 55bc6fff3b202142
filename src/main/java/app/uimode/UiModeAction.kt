/*
 * Actions the UI mode view model sends to its screen; Close is the only case.
 */
package app.uimode

sealed class UiModeAction {
    data object Close : UiModeAction()
}
