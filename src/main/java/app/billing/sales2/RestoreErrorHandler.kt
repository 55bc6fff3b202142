package app.billing.sales2

class RestoreErrorHandler(
    private val viewModel: SalesViewModelImpl,
) : suspend (Throwable) -> Unit {

    // Starts the restore purchase flow again
    override suspend fun invoke(error: Throwable) {
        // The error is ignored; every retry reruns the whole restore.
        viewModel.onRestorePurchases()
    }
}
