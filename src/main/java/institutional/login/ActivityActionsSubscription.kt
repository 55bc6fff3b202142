/*
 * Collects login-flow actions from the shared view model and reacts to each in the login fragment.
 * ContinueB2cToDktLoginFlow calls the matching method on the fragment's view model, while
 * RestartApplication does nothing here.
 */
package institutional.login

import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginFragment
import veltarex.LoginFlowAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ActivityActionsSubscription(
    private val fragment: InstitutionalLoginFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a still-running handler when a newer action arrives, so only the
        // latest action's handling completes.
        fragment.sharedViewModel.actions.collectLatest(
            ActivityActionsHandler(fragment)
        )
    }

    class ActivityActionsHandler(
        private val fragment: InstitutionalLoginFragment
    ) : suspend (LoginFlowAction) -> Unit {
        override suspend fun invoke(value: LoginFlowAction) {
            when (value) {
                LoginFlowAction.ContinueB2cToDktLoginFlow -> {
                    fragment.viewModel.continueB2cToDktLoginFlow()
                }
                LoginFlowAction.RestartApplication -> Unit // the activity restarts the app
            }
        }
    }
}
