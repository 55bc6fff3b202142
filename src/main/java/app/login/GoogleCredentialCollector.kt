/*
 * Collector for token strings that stores each emitted value on the view model as a token-based
 * result, then handles it for the activity with false.
 */
package app.login

import android.app.Activity
import kotlinx.coroutines.flow.FlowCollector

class GoogleCredentialCollector(
    private val viewModel: AuthenticatorViewModelImpl,
    private val activity: Activity
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        viewModel.authResult = AuthenticatorViewModelImpl.AuthResult.TokenBased(value)
        viewModel.handleAuthResult(activity, false)
    }
}
