package app.dashboard

/** Tells the dashboard to select its (visible) classroom tab. */
internal class NavigateToClassroomTabAction(
    private val viewModel: DashboardViewModelImpl,
) {
    suspend operator fun invoke() {
        viewModel.getNavigationActions().post(DashboardAction.ShowClassroomTab)
    }
}
