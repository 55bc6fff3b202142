package app.onboarding2

import app.rendato.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class HighlightedPriceLoader(
    private val viewModel: OnboardingSalesViewModelImpl
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val abResult = viewModel.userRepository.getUser().abInfo?.onboardingTrialSalesScreenAbTest
        val product = abResult?.product
        if (product != null) {
            viewModel.catchErrors(viewModel.productRepository.getPriceForProduct(product), ErrorHandler(viewModel, 10)).collectLatest { result ->
                viewModel.productState.value = result
            }
        }
    }
}
