/*
 * Takes an input string and launches its token verification in the view model's scope, so invoke
 * returns without waiting.
 */
package app.login

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class NeptunLoginStarter(
    private val viewModel: AuthenticatorViewModelImpl
) : suspend (String) -> Unit {

    override suspend fun invoke(input: String) {
        viewModel.viewModelScope.launch { NeptunTokenVerification(viewModel, input).verify() }
    }
}
