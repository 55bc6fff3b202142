package streak.intro.widget

// Retries the user setting update when it fails.
class UpdateSettingErrorHandler(
    private val viewModel: StreakWidgetIntroViewModel
) : suspend (Throwable) -> Unit {
    /**
     * Restarts the whole settings update; the throwable itself is not inspected.
     */
    override suspend fun invoke(throwable: Throwable) {
        viewModel.updateStreakWidgetIntroUserSetting()
    }
}
