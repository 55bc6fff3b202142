/*
 * Fetches the user for a Neptun token and then registers the device. Each failure registers a
 * retry handler that repeats this whole verification.
 */
package app.login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NeptunTokenVerification(
    private val viewModel: AuthenticatorViewModelImpl,
    private val neptunToken: String
) {
    suspend fun verify() {
        viewModel.run {
            authenticator.fetchUser(neptunToken).catchErrors {
                setRetry(retryId, NeptunVerificationErrorHandler(viewModel, neptunToken))
            }.collectLatest {
                // Registration is launched in viewModelScope, so collectLatest cancelling this
                // block does not cancel it.
                viewModelScope.launch { registerDevice() }
            }
        }
    }
}
