/*
 * Error handler that calls showError with no cause, then returns false for a cancelled credential
 * request.
 */
package app.login

import androidx.credentials.exceptions.GetCredentialCancellationException
import kotlinx.coroutines.flow.FlowCollector

class GoogleLoginErrorHandler(
    private val viewModel: AuthenticatorViewModelImpl
) : suspend (FlowCollector<*>, Throwable) -> Boolean {

    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable): Boolean {
        viewModel.showError(null)

        // For example, a GetCredentialCancellationException yields false, and any other failure
        // yields true.
        return cause !is GetCredentialCancellationException
    }
}
