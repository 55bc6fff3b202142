/*
 * Loads the price of the product picked by the user's onboarding trial sales test and publishes
 * each price result to the view model's product state.
 */
package app.onboarding2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class HighlightedPriceLoader(
    private val viewModel: OnboardingSalesViewModelImpl
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // A missing abInfo or test result gives null, and then no price is loaded.
        val abResult = viewModel.userRepository.getUser().abInfo?.onboardingTrialSalesScreenAbTest
        val product = abResult?.product
        if (product != null) {
            // On error, setRetry stores a HighlightedPriceErrorHandler under retryId, which
            // relaunches this loader.
            with(viewModel) { productRepository.getPriceForProduct(product).catchErrors { setRetry(retryId, HighlightedPriceErrorHandler(viewModel)) } }.collectLatest { result ->
                viewModel._product.value = result
            }
        }
    }
}
