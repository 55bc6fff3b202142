/*
 * Discards the given throwable and calls onRestorePurchaseButtonClicked, repeating the restore
 * action.
 */
package app.billing.shop

class RestorePurchaseCompletion(private val viewModel: ShopViewModelImpl) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        viewModel.onRestorePurchaseButtonClicked()
    }
}
