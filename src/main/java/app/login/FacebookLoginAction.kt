/*
 * Runs a Facebook login in a coroutine. It hands the activity result to the authenticator, then
 * builds and collects a fresh login flow for each non-null LoginState from getFacebookResult. Each
 * login flow clears the login state when collection starts and routes errors through catchErrors
 * and a retry handler. Any error left upstream is dropped unless the job was cancelled. Each
 * emitted User passes null to showError and remember to setLoading.
 */
package app.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import app.model.LoginState
import com.belriria.student.model.user.User
import kotlin.coroutines.coroutineContext

import android.app.Activity

/**
 * Coroutine body of the Facebook login: hands the activity result to the authenticator
 * and logs in again for every new login state it reports.
 */
class FacebookLoginAction constructor(
    private val viewModel: AuthenticatorViewModelImpl,
    private val requestCode: Int,
    private val resultCode: Int,
    private val data: android.content.Intent?,
    private val activity: android.app.Activity,
    private val remember: Boolean,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The activity result is handed over before getFacebookResult is collected. Null states are
     * dropped, and collectLatest cancels the login started for a state as soon as a newer state
     * arrives.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val authenticator = viewModel.authenticator
        authenticator.onFacebookActivityResult(requestCode, resultCode, data)
        viewModel.authenticator.getFacebookResult()
            .filterNotNull()
            .collectLatest(
                FacebookLoginFlow(viewModel, activity, remember)
            )
    }

    private class FacebookLoginFlow(
        private val viewModel: AuthenticatorViewModelImpl,
        private val activity: Activity,
        private val remember: Boolean,
    ) : suspend (LoginState<*>) -> Unit {
        override suspend fun invoke(state: LoginState<*>) {
            val authenticator = viewModel.authenticator
            // The loading, in-progress and account-created values are each read once with first()
            // when this state arrives. The login flow therefore gets a snapshot, not live values,
            // and each call suspends until its flow emits.
            val userAuthenticated = viewModel.isAuthenticated()
            val isLoading = viewModel.observeLoading().first()
            val inProgress = viewModel.observeInProgress().first()
            val accountCreated = viewModel.observeAccountCreated().first()
            val loginFlow = authenticator.createFacebookResultFlow(
                userAuthenticated,
                activity,
                isLoading,
                inProgress,
                accountCreated,
                state,
                remember,
                viewModel.promotionCode
            ).onStart(FacebookLoginSuccess(viewModel))
            // Inside with(viewModel), catchErrors, onEach, setRetry and retryId resolve against
            // the view model. FacebookLoginFailure is passed to setRetry together with retryId.
            with(viewModel) { loginFlow.catchErrors { onEach { viewModel.handleLoginError(it) }; setRetry(retryId, FacebookLoginFailure(viewModel, activity)) } }
                .catch(FacebookLoginFinally())
                .collectLatest(FacebookUserCollector(viewModel, remember))
        }

        private class FacebookLoginSuccess(
            private val viewModel: AuthenticatorViewModelImpl,
        ) : suspend (FlowCollector<User>) -> Unit {
            override suspend fun invoke(collector: FlowCollector<User>) {
                viewModel.clearLoginState()
            }
        }

        /**
         * As the catch handler, this emits nothing. If the job is still active the error is
         * dropped and the flow just completes, while a cancelled job makes ensureActive throw
         * CancellationException.
         */
        private class FacebookLoginFinally : suspend (FlowCollector<User>, Throwable) -> Unit {
            override suspend fun invoke(collector: FlowCollector<User>, error: Throwable) {
                coroutineContext.ensureActive()
            }
        }

        private class FacebookUserCollector(
            private val viewModel: AuthenticatorViewModelImpl,
            private val remember: Boolean,
        ) : suspend (User) -> Unit {
            override suspend fun invoke(user: User) {
                viewModel.showError(null)
                viewModel.setLoading(remember)
            }
        }
    }
}
