/*
 * Fetches a token for a public administration and sends a navigation event carrying the id and
 * token. On error, it attaches an error handler and a retry bound to the same id.
 */
package app.login

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

internal suspend fun AuthenticatorViewModel.initiatePublicAdministrationLogin(administrationId: String) {
    authenticator.fetchToken(administrationId)
            .onStart { clearLoginState() }
            .catchErrors {
                    onEach(PublicAdminLoginErrorHandler(this@initiatePublicAdministrationLogin))
                    setRetry(retryId, PublicAdminLoginRetry(this@initiatePublicAdministrationLogin, administrationId)) }
            .collectLatest {
                // collectLatest cancels a pending send if a newer token arrives before it
                // finishes.
                authActionsFlow.send(AuthUiEvent.NavigateToPublicAdministrationLogin(administrationId, it))
            }
}
