/*
 * Retries by restarting the view model's whole restore flow and ignores the error.
 */
package app.dashboard.prodetails

class RetryRestorePurchaseCoroutine(
    private val viewModel: ProDetailsViewModelImpl,
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(error: Throwable) {
        viewModel.onRestorePurchasesClicked()
    }
}
