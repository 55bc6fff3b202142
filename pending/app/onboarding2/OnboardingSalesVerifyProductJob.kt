package app.onboarding2

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import com.belriria.student.model.billing.sales.SalesPosition
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import shop.billing.PurchaseDetails

class OnboardingSalesVerifyProductJob(
    private val viewModel: OnboardingSalesViewModelImpl,
    private val product: PurchaseDetails
) {

    suspend fun run() {
        val productVerificationRequest =
            product.withSalesPosition(SalesPosition.ONBOARDING)

        viewModel.catchErrors(
            viewModel.productRepository.verifyProduct(productVerificationRequest),
            VerifyProductErrorHandler(viewModel, product)
        )
            .onStart { viewModel.purchaseInProgressState.value = true }
            .catch { viewModel.purchaseInProgressState.value = false }
            .collect {
                viewModel.userRepository.saveUser(it)

                if (it.hasTrialPeriod) {
                    viewModel.analytics.track(AnalyticsEvent.TrialStarted)
                    viewModel.appSettingsRepository.updateSettings { dashboardDisabled = false }
                }

                viewModel.actionEvents.send(NavigateToWelcomePro)
            }
    }


    // Retries the product verification in the view model's scope.
    class VerifyProductErrorHandler(
        private val viewModel: OnboardingSalesViewModelImpl,
        private val product: PurchaseDetails,
    ) : suspend (Throwable) -> Unit {

        override suspend fun invoke(it: Throwable) {
            viewModel.viewModelScope.launch {
                OnboardingSalesVerifyProductJob(viewModel, product).run()
            }
        }

    }
}
