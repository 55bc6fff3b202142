/*
 * Retries a failed purchase restore by running the view model's showIntro again.
 */
package app.onboarding2

class RestorePurchaseRetry(
    private val viewModel: OnboardingSalesViewModelImpl
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(cause: Throwable) {
        viewModel.showIntro()
    }
}
