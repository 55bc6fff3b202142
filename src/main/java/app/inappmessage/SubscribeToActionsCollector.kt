/*
 * Carries out each InAppMessageAction from the view model by starting the matching activity, then
 * closes the message screen by navigating up.
 */
package app.inappmessage

import androidx.navigation.fragment.findNavController
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.in_app_message.InAppMessageFragment
import kotlinx.coroutines.flow.collectLatest
import launcher.ActivityLauncher

suspend fun InAppMessageFragment.subscribeToActions() {
    // collectLatest cancels a block that is still running when a newer action arrives;
    // requireActivity throws if the fragment is detached.
    viewModel.actions.collectLatest {
        when (it) {
            InAppMessageAction.NavigateToPlayStorePage -> ActivityLauncher.openPlayStore(requireActivity())
            InAppMessageAction.NavigateToPlayStoreSubscriptions -> ActivityLauncher.openPlayStoreSubscriptions(requireActivity(), null)
            InAppMessageAction.NavigateToShop -> ActivityLauncher.openShop(
                requireActivity(),
                ShopActivityStartDestination.Shop,
                ShopActivityMode.DASHBOARD
            )

            is InAppMessageAction.NavigateToWebView -> ActivityLauncher.openWebView(
                requireActivity(),
                it.url,
                null,
            )

            // Close starts no activity; like every other action, it still reaches navigateUp
            // below.
            InAppMessageAction.Close -> {}
        }
        findNavController().navigateUp()
    }
}
