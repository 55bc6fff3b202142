package app.login

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

internal suspend fun AuthenticatorViewModel.onTrialLoginStarted() {
    authenticator
            .trialLogin(
                    isAuthenticated = isAuthenticated(),
                    isErrorShown = observeLoading().first(),
                    isInProgress = observeInProgress().first(),
                    accountCreated = observeAccountCreated().first(),
                    promoCode = promotionCode,
            )
            .onStart { clearLoginState() }
            .catchErrors(error = TrialLoginErrorHandler(this), retry = TrialLoginRetry(this))
            .collectLatest {
                showError(null)
                setLoading(false)
            }
}
