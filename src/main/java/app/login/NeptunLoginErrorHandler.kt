/*
 * Error handler for a flow's catch step that shows the failure through the view model and returns
 * true.
 */
package app.login

import kotlinx.coroutines.flow.FlowCollector

class NeptunLoginErrorHandler(
    private val viewModel: AuthenticatorViewModelImpl
) : suspend (FlowCollector<*>, Throwable) -> Boolean {

    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable): Boolean {
        viewModel.showError(cause)
        return true
    }
}
