/*
 * Verifies a purchase and, on success, stores the returned user and opens the pro welcome screen.
 * run() reads the current sales position once, attaches it to the purchase details and collects
 * the verification flow. While the flow is collected, the loading flag is raised and back
 * navigation is blocked. An error that reaches catch lowers the flag and unblocks navigation. The
 * catchErrors block hands setRetry a VerifyProductRetry that reruns the whole sequence.
 */
package app.billing.shop

import analytics.AnalyticsEvent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import shop.billing.PurchaseDetails

class VerifyProductCoroutine(
    private val shopViewModel: ShopViewModelImpl,
    private val purchaseDetails: PurchaseDetails
) {
    suspend fun run() {
        val productRepository = shopViewModel.productRepository
        shopViewModel._salesPosition.first().let { salesPosition ->
            purchaseDetails.copy(salesPosition = salesPosition).let { purchaseDetails ->
                with(shopViewModel) {
                    productRepository.verifyProduct(
                        purchaseDetails
                    ).catchErrors {
                        // A retry starts over with the purchase details as they were passed in
                        setRetry(retryId, VerifyProductRetry(shopViewModel, this@VerifyProductCoroutine.purchaseDetails))
                    }
                }
            }
        }
            .onStart {
                shopViewModel._isLoading.value = true
                shopViewModel.actions.send(ShopAction.DisableBackNavigation)
            }
            .catch {
                shopViewModel._isLoading.value = false
                shopViewModel.actions.send(ShopAction.EnableBackNavigation)
            }
            .collect { user ->
                shopViewModel.userRepository.saveUser(user)
                if (user.hasTrialPeriod) {
                    shopViewModel.analytics.insert(AnalyticsEvent.TrialStarted)
                    // Only trial users get this event and settings flag, and the nested copy
                    // leaves every other analytics property as it was.
                    shopViewModel.appSettingsRepository.updateSettings { s -> s.copy(analyticsProperties = s.analyticsProperties.copy(inTrialPeriod = true)) }
                }
                shopViewModel.actions.send(ShopAction.NavigateToWelcomePro)
            }
    }
}
