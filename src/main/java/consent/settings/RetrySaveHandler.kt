package consent.settings

/**
 * Starts saving the consent settings again after a failed attempt.
 */
class RetrySaveHandler(
    private val viewModel: ConsentModeSettingsViewModelImpl,
) : suspend (Throwable) -> Unit {
    /**
     * The error is ignored; the whole save reruns with the current toggle values.
     */
    override suspend fun invoke(error: Throwable) {
        viewModel.onSaveButtonClicked()
    }
}
