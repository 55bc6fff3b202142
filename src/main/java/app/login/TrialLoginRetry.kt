/*
 * Retry callback that relaunches the trial login in the view model's scope, ignoring the
 * throwable. invoke returns without waiting.
 */
package app.login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class TrialLoginRetry(
        private val viewModel: AuthenticatorViewModel
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(throwable: Throwable) {
        viewModel.viewModelScope.launch {
            viewModel.onTrialLoginStarted()
        }
    }
}
