/*
 * Decides how a failed public administration login is reported. Every error is shown, and API
 * errors with code 200 or 204 also navigate to the error screen.
 */
package app.login

import com.belriria.student.network.error.BelririaApiError
import kotlinx.coroutines.flow.FlowCollector

class PublicAdminLoginErrorHandler(
        private val viewModel: AuthenticatorViewModel
) : suspend (FlowCollector<String>, Throwable) -> Boolean {

    /**
     * Returns false after navigating for code 200 or 204, and true for every other error.
     */
    override suspend fun invoke(collector: FlowCollector<String>, throwable: Throwable): Boolean {
        // API errors with status 200 or 204 open the public administration error screen
        return if (throwable is BelririaApiError && listOf(200, 204).contains(throwable.code)) {
            // publicAdministrationLoginAction must be non-null here, or !! throws
            // NullPointerException before any event is sent.
            viewModel.authActionsFlow.send(
                AuthUiEvent.NavigateToPublicAdministrationError(
                    viewModel.publicAdministrationLoginAction!!.authToken,
                    throwable
                )
            )
            viewModel.showError(throwable)
            false
        } else {
            viewModel.showError(throwable)
            true
        }
    }
}
