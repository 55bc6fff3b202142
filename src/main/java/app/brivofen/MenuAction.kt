package app.brivofen

/**
 * Actions that can be triggered from the ViewModel.
 */
sealed class MenuAction {
    /**
     * A data object with no payload, so equality and toString are generated.
     */
    data object NavigateToLeave : MenuAction()
}
