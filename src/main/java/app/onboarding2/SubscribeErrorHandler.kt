/*
 * On any subscribe error, starts the billing flow again for the same activity without examining
 * the error.
 */
package app.onboarding2

import android.app.Activity

class SubscribeErrorHandler(
    private val viewModel: OnboardingSalesViewModelImpl,
    private val activity: Activity
) : suspend (Throwable) -> Unit {
    override suspend operator fun invoke(error: Throwable) {
        viewModel.launchBillingFlow(activity)
    }
}
