/*
 * Turns each NavAction from the fragment's view model into a navigation step: popping the back
 * stack, opening the shop or a subscription, or going to the info screen. As a suspend function of
 * CoroutineScope, it can be passed where a coroutine block is expected.
 */
package app.dashboard.prodetails

import androidx.navigation.fragment.findNavController
import com.belriria.student.feature.dashboard.settings.pro_details.ProDetailsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import launcher.ActivityLauncher
import navigation.NavigationHelper

class SubscribeToActionsCoroutine(private val fragment: ProDetailsFragment): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels the handling of an older event that is still running once a newer
        // one arrives.
        fragment.viewModel.actions.collectLatest {
            when (it) {
                NavAction.Back -> {
                    fragment.findNavController().popBackStack()
                }
                NavAction.NavigateToShop -> {
                    // requireActivity throws IllegalStateException if the fragment is not attached
                    // when the event arrives.
                    ActivityLauncher.openShop(fragment.requireActivity())
                }
                is NavAction.NavigateToPlayStoreSubscriptions -> {
                    ActivityLauncher.openSubscriptions(
                        fragment.requireActivity(),
                        it.subscriptionId
                    )
                }
                is NavAction.NavigateToInfo -> {
                    NavigationHelper.navigateSafely(
                        fragment.findNavController(),
                        ProDetailsToInfoDirections(it.infoType)
                    )
                }
            }
        }
    }
}
