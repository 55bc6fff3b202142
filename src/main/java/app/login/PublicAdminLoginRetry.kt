/*
 * Retry callback that relaunches the public administration login in the view model's scope, using
 * the id captured at construction and ignoring the throwable.
 */
package app.login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PublicAdminLoginRetry(
        private val viewModel: AuthenticatorViewModel,
        private val publicAdministrationId: String
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(throwable: Throwable) {
        viewModel.viewModelScope.launch {
            viewModel.initiatePublicAdministrationLogin(publicAdministrationId)
        }
    }
}
