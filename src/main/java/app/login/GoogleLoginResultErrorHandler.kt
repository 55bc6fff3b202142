/*
 * Flow catch handler that hands any upstream error to the view model's handleLoginError without
 * emitting a value.
 */
package app.login

import kotlinx.coroutines.flow.FlowCollector

class GoogleLoginResultErrorHandler(
    private val viewModel: AuthenticatorViewModelImpl,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        viewModel.handleLoginError(error)
    }
}
