package app.dashboard

/** One-shot actions of the dashboard for its activity. */
sealed class DashboardAction {
    /** Select the classroom tab of the bottom navigation. */
    data object ShowClassroomTab : DashboardAction()

    /** Leave the classroom tab (it is not shown). */
    data object HideClassroomTab : DashboardAction()

    /** Select the learn tab of the bottom navigation. */
    data object NavigateToLearnTab : DashboardAction()
}
