/*
 * Saves the user from a restore-purchase response through the view model's user repository.
 */
package app.billing.sales2

import shop.billing.RestorePurchaseResponse

class RestorePurchaseSaver(
    private val viewModel: SalesViewModelImpl
) : suspend (RestorePurchaseResponse) -> Unit {
    override suspend operator fun invoke(response: RestorePurchaseResponse) {
        // If the response has no user, nothing is saved and the call returns early.
        val user = response.user ?: return
        viewModel.userRepository.saveUser(user)
    }
}
