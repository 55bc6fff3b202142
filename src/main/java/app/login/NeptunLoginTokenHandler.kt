/*
 * Flow start action that only clears the view model's login state when collection begins.
 */
package app.login

import kotlinx.coroutines.flow.FlowCollector

class NeptunLoginTokenHandler(
    private val viewModel: AuthenticatorViewModelImpl
) : suspend (FlowCollector<*>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.clearLoginState()
    }
}
