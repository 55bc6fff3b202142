/*
 * Verifies an onboarding purchase through the view model's repositories and navigates on success.
 * run collects the verification flow, saving each returned user and recording trial starts. On
 * failure it registers VerifyProductErrorHandler, which reruns a new job with the same purchase in
 * the view model's scope.
 */
package app.onboarding2

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import com.belriria.student.model.billing.sales.SalesPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import shop.billing.PurchaseDetails

class OnboardingSalesVerifyProductJob(
    private val viewModel: OnboardingSalesViewModelImpl,
    private val product: PurchaseDetails
) : suspend (CoroutineScope) -> Unit {

    /**
     * The passed scope is ignored, so verification runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // copy leaves product untouched, so a retry starts again from the original purchase.
        val productVerificationRequest =
            product.copy(salesPosition = SalesPosition.ONBOARDING)

        // onStart and catch wrap the flow that the with block returns. catch only sees errors from
        // upstream, not ones thrown inside collect.
        with(viewModel) {
            productRepository.verifyProduct(productVerificationRequest)
                .catchErrors { setRetry(retryId, VerifyProductErrorHandler(viewModel, product)) }
        }
            .onStart { viewModel._isPurchaseInProgress.value = true }
            .catch { viewModel._isPurchaseInProgress.value = false }
            .collect {
                viewModel.userRepository.saveUser(it)

                // Only purchases with a trial log TrialStarted and set inTrialPeriod in the
                // analytics settings.
                if (it.hasTrialPeriod) {
                    viewModel.analytics.insert(AnalyticsEvent.TrialStarted)
                    viewModel.appSettingsRepository.updateSettings { s -> s.copy(analyticsProperties = s.analyticsProperties.copy(inTrialPeriod = true)) }
                }

                viewModel.actions.send(OnboardingSalesEvent.NavigateToWelcomePro)
            }
    }


    // Retries the product verification in the view model's scope.
    class VerifyProductErrorHandler(
        private val viewModel: OnboardingSalesViewModelImpl,
        private val product: PurchaseDetails,
    ) : suspend (Throwable) -> Unit {

        override suspend fun invoke(it: Throwable) {
            // Launching in viewModelScope ties the retry to the view model's lifetime rather than
            // to the failed collection.
            viewModel.viewModelScope.launch {
                OnboardingSalesVerifyProductJob(viewModel, product).run()
            }
        }

    }
}
