/*
 * Retry callback that ignores the error and calls the view model's onNeptunLoginStarted.
 */
package app.login

class NeptunLoginRetryHandler(
    private val viewModel: AuthenticatorViewModelImpl
) : suspend (Throwable?) -> Unit {

    override suspend fun invoke(error: Throwable?) {
        viewModel.onNeptunLoginStarted()
    }
}
