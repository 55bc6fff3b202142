/*
 * Runs a Google login with the given ID token in a coroutine. It asks the authenticator for a
 * login flow, clears the login state when collection starts, and passes null to showError and
 * remember to setLoading for each emitted User. Unlike the Facebook action, there is no outer
 * state flow and no catch, so an exception that leaves catchErrors propagates to the caller.
 */
package app.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import com.belriria.student.model.user.User

import android.app.Activity

/**
 * Coroutine body of the Google login with the given ID token.
 */
class GoogleLoginAction constructor(
    private val viewModel: AuthenticatorViewModelImpl,
    private val activity: Activity,
    private val idToken: String,
    private val remember: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val authenticator = viewModel.authenticator
        // Each first() suspends until its flow emits and keeps only that value, so later changes
        // never reach the login flow.
        val userAuthenticated = viewModel.isAuthenticated()
        val isLoading = viewModel.observeLoading().first()
        val inProgress = viewModel.observeInProgress().first()
        val accountCreated = viewModel.observeAccountCreated().first()
        val loginFlow = authenticator.createGoogleLoginFlow(
            userAuthenticated,
            activity,
            idToken,
            isLoading,
            inProgress,
            accountCreated,
            remember,
            viewModel.promotionCode
        ).onStart(GoogleLoginSuccess(viewModel))
        // With viewModel as receiver, catchErrors, onEach, setRetry and retryId resolve on the
        // view model. GoogleLoginFailure, which calls requestPermissions, is passed to setRetry
        // with retryId.
        with(viewModel) { loginFlow.catchErrors { onEach { viewModel.handleLoginError(it) }; setRetry(retryId, GoogleLoginFailure(viewModel, activity)) } }
            .collectLatest(GoogleUserCollector(viewModel, remember))
    }

    private class GoogleLoginSuccess(
        private val viewModel: AuthenticatorViewModelImpl,
    ) : suspend (FlowCollector<User>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<User>) {
            viewModel.clearLoginState()
        }
    }

    private class GoogleUserCollector(
        private val viewModel: AuthenticatorViewModelImpl,
        private val remember: Boolean,
    ) : suspend (User) -> Unit {
        override suspend fun invoke(user: User) {
            viewModel.showError(null)
            viewModel.setLoading(remember)
        }
    }
}
