/*
 * Fetches the price of the product behind a Pro user's payment and writes it into the view model's
 * user state, starting from the first non-null user.
 */
package app.dashboard.prodetails

import com.belriria.student.model.user.ActivationType
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

suspend fun ProDetailsViewModelImpl.productPriceCoroutine() {
    val user = observeUser().filterNotNull().first()
    val payment = user.subscriptionState.payment
    // Only Pro users with a priced, non-coupon, same-platform payment get a lookup, and
    // isDktMember users are skipped; every other case returns before any request.
    if (!user.isPro || user.isDktMember) return
    val activationType = user.subscriptionState.payment.activationType
    if (activationType == ActivationType.COUPON) return
    if (payment.product == null || payment.isCrossPlatformSubscription) {
        return
    }
    // Errors register a retry that reruns this function; each emitted product replaces the
    // payment's product in a copy of the user read above.
    productRepository.getPriceForProduct(payment.product).catchErrors { setRetry(retryId, ProductPriceErrorCoroutine(this@productPriceCoroutine)) }
        .collect { product ->
            _user.value = user.copy(
                subscriptionState = user.subscriptionState.copy(
                    payment = user.subscriptionState.payment.copy(
                        product = product
                    )
                )
            )
        }

}
