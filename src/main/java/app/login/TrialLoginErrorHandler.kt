/*
 * Passes trial login errors to the view model's shared login error handling, ignoring the
 * collector.
 */
package app.login

import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.FlowCollector

class TrialLoginErrorHandler(
        private val viewModel: AuthenticatorViewModel
) : suspend (FlowCollector<User>, Throwable) -> Boolean {

    override suspend fun invoke(collector: FlowCollector<User>, throwable: Throwable): Boolean =
            viewModel.handleLoginError(throwable)
}
