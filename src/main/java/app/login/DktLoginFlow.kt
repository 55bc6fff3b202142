/*
 * Runs one DKT login attempt in a coroutine: it reads the stored user, starts the authenticator's
 * activity-result flow, saves that user and clears login state on start, shows errors with a retry
 * that relaunches this same login, and passes each emitted user to the redirector.
 */
package app.login

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

class DktLoginFlow(
    private val viewModel: AuthenticatorViewModelImpl,
    private val activity: Activity,
    private val intent: Intent?,
    private val requestCode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val user = viewModel.userRepository.getUser()
        // The intent must be non-null here, because the !! throws otherwise.
        val loginFlow = viewModel.authenticator
            .createActivityResultFlow(activity, intent!!, requestCode)
            .onStart(DktLoginUserSaver(viewModel, user))
        with(viewModel) { loginFlow
            .catchErrors {
                onEach(DktLoginErrorCollector(viewModel))
                setRetry(retryId, DktLoginFallback(
                    viewModel,
                    activity,
                    intent,
                    requestCode
                )) } }
            .collectLatest(DktLoginRedirector(viewModel, user))
    }
}
