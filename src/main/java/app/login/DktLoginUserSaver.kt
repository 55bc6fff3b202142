/*
 * Flow start action that saves the given user through the repository and then clears the view
 * model's login state.
 */
package app.login

import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.FlowCollector

class DktLoginUserSaver(
    private val viewModel: AuthenticatorViewModelImpl,
    private val user: User
) : suspend (FlowCollector<*>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.userRepository.saveUser(user)
        viewModel.clearLoginState()
    }
}
