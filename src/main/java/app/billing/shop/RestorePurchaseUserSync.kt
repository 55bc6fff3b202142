/*
 * Saves the user carried by a restore response to the user repository; a response without a user
 * changes nothing.
 */
package app.billing.shop

import shop.billing.RestorePurchaseResponse

class RestorePurchaseUserSync(private val viewModel: ShopViewModelImpl) : suspend (RestorePurchaseResponse) -> Unit {
    override suspend fun invoke(response: RestorePurchaseResponse) {
        response.user?.let { viewModel.userRepository.saveUser(it) }
    }
}
