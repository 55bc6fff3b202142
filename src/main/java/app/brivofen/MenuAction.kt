package app.brivofen

/**
 * Actions that can be triggered from the ViewModel.
 */
internal sealed class MenuAction {
    data object NavigateToLeave : MenuAction()
}
