/*
 * Retries a failed login by starting a completely new login attempt on the same view model.
 */
package app.onboarding.organizationlogin

class RetryLoginHandler(
    private val viewModel: OrganizationLoginViewModelImpl
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(error: Throwable) {
        viewModel.onLoginButtonClicked()
    }
}
