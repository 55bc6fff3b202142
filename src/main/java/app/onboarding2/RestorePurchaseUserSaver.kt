/*
 * After a restore, stores the user returned in the response through the user repository.
 */
package app.onboarding2

import shop.billing.RestorePurchaseResponse

class RestorePurchaseUserSaver(
    private val viewModel: OnboardingSalesViewModelImpl
) : suspend (RestorePurchaseResponse) -> Unit {
    override suspend fun invoke(response: RestorePurchaseResponse) {
        // A response without a user leaves the stored user untouched.
        response.user?.let { user ->
            viewModel.userRepository.saveUser(user)
        }
    }
}
