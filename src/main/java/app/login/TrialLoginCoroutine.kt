/*
 * Starts a trial login from the promotion code and current state flags. It clears error and
 * loading on each result, and attaches error handling and a retry.
 */
package app.login

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

internal suspend fun AuthenticatorViewModel.onTrialLoginStarted() {
    // Each first() suspends until its flow emits, then reads one value as a snapshot.
    authenticator
            .loginAsTrial(
                    promotionCode,
                    isAuthenticated(),
                    observeLoading().first(),
                    observeInProgress().first(),
                    observeAccountCreated().first(),
            )
            .onStart { clearLoginState() }
            .catchErrors { onEach(TrialLoginErrorHandler(this@onTrialLoginStarted)); setRetry(retryId, TrialLoginRetry(this@onTrialLoginStarted)) }
            .collectLatest {
                showError(null)
                setLoading(false)
            }
}
