/*
 * Retry callback that ignores the error and restarts the purchase flow for the stored activity.
 */
package app.billing.shop

import android.app.Activity

class BuyRetryHandler(
    private val viewModel: ShopViewModelImpl,
    private val activity: Activity,
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(error: Throwable) {
        viewModel.onBuyProductClicked(activity)
    }
}
