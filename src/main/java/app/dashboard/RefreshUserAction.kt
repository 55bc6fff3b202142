package app.dashboard

/** Reloads the user from the server (e.g. after joining or leaving a classroom). */
internal class RefreshUserAction(
    private val viewModel: DashboardViewModelImpl,
) {
    suspend operator fun invoke() {
        viewModel.userRepository.refreshUser()
    }
}
