/*
 * Retries a failed leave by running the view model's Yes-click flow again.
 */
package classroom.leave

class RetryOnError(
    private val viewModel: BrivoFenLeaveViewModelImpl,
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(error: Throwable) {
        viewModel.onYesButtonClicked()
    }
}
