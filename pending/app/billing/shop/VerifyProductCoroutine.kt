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
        shopViewModel.mutableSalesPosition.first().let { salesPosition ->
            purchaseDetails.withSalesPosition(salesPosition).let { purchaseDetails ->
                with(shopViewModel) {
                    productRepository.verifyProduct(
                        purchaseDetails
                    ).catchErrors {
                        // A retry starts over with the purchase details as they were passed in
                        VerifyProductRetry(shopViewModel, this@VerifyProductCoroutine.purchaseDetails)
                    }
                }
            }
        }
            .onStart {
                shopViewModel.mutableIsLoading.value = true
                shopViewModel.actionsFlow.send(ShopAction.DisableBackNavigation)
            }
            .catch {
                shopViewModel.mutableIsLoading.value = false
                shopViewModel.actionsFlow.send(ShopAction.EnableBackNavigation)
            }
            .collect { user ->
                shopViewModel.userRepository.saveUser(user)
                if (user.hasTrialPeriod) {
                    shopViewModel.analytics.track(AnalyticsEvent.TrialStarted)
                    shopViewModel.appSettingsRepository.updateSettings(AppSettings::hasStartedSubscription)
                }
                shopViewModel.actionsFlow.send(ShopAction.NavigateToWelcomePro)
            }
    }
}
