package app.practice.expressions

/**
 * Used as the retry handler when storing the tooltip-shown flag fails; the error is ignored.
 */
class UpdateTooltipFlowShownErrorHandler(
    val viewModel: PracticeExpressionsViewModelImpl,
) : suspend (Throwable) -> Unit {
    // Retries storing the setting after a failure
    override suspend fun invoke(throwable: Throwable) {
        viewModel.updatePracticeComponentsTooltipFlowShownUserSetting()
    }
}
