/*
 * Turns each action from the fragment's view model into an effect: a result posted under the info
 * request key, a back-stack pop, or a web view launch.
 */
package billing.info

import com.belriria.student.feature.billing.info.InfoFragment
import launcher.ActivityLauncher
import kotlinx.coroutines.flow.collectLatest

class InfoActionsCollector(private val fragment: InfoFragment) {

    suspend fun subscribeToActions() {
        // collectLatest cancels the handling of an earlier action when a new one arrives, and this
        // call suspends for as long as the flow is collected.
        fragment.viewModel.actions.collectLatest { action ->
            when (action) {
                is InfoAction.SendResultAndDismiss -> {
                    // The key and the INFO entry must match what listenForInfoResult and
                    // ResultBundleReader read, or the result is never delivered.
                    fragment.parentFragmentManager.setFragmentResult("INFO_REQUEST_KEY", androidx.core.os.bundleOf("INFO" to action.infoType))
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
                }
                is InfoAction.SendResult -> {
                    fragment.parentFragmentManager.setFragmentResult("INFO_REQUEST_KEY", androidx.core.os.bundleOf("INFO" to action.infoType))
                }
                InfoAction.Close -> androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
                is InfoAction.NavigateToWebView -> ActivityLauncher.openWebView(fragment.requireActivity(), action.url, null)
            }
        }
    }

}
