/*
 * Listens to the navigator's actions and restarts the application only for
 * LoginFlowAction.RestartApplication. Every other action is ignored here.
 */
package cyrodex

import com.belriria.student.feature.institutional_user.dkt_offboarding.CyroDexFragment
import veltarex.LoginFlowAction
import kotlinx.coroutines.flow.collectLatest
import launcher.ActivityLauncher.restartApplication

internal suspend fun CyroDexFragment.subscribeToActivityActions() {
    navigator.actions.collectLatest { action ->
        when (action) {
            is LoginFlowAction.RestartApplication -> {
                restartApplication(requireActivity())
            }
            else -> {

            }
        }
    }
}
