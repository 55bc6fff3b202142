/*
 * Retry callback that ignores the throwable and starts a new verification with the same token.
 */
package app.login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class NeptunVerificationErrorHandler(
    private val viewModel: AuthenticatorViewModelImpl,
    private val neptunToken: String
) : suspend (Throwable) -> Unit {
    // Restarts the token verification after an error.
    override suspend fun invoke(throwable: Throwable) {
        // launch returns at once, so invoke does not wait for the verification.
        viewModel.viewModelScope.launch {
            NeptunTokenVerification(viewModel, neptunToken).verify()
        }
    }
}
