/*
 * Collects the view model's sales actions on the coroutine it is invoked from and turns each one
 * into opening a link, a navigation step or closing the screen. The scope argument is not used.
 * Navigation goes through NavigationHelper.navigateSafely with the fragment's nav controller.
 */
package app.billing.sales2

import androidx.navigation.fragment.findNavController
import com.belriria.student.feature.billing.sales.SalesFragment
import kotlinx.coroutines.CoroutineScope
import launcher.ActivityLauncher
import navigation.NavigationHelper

/** Carries out the sales screen's actions: links, info, closing, and the way on to buying PRO. */
internal class SalesEventCollector(private val fragment: SalesFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the calling coroutine is cancelled, and actions are handled one
        // at a time in order.
        fragment.viewModel.actions.collect { action ->
            when (action) {
                is SalesAction.OpenUrlAction ->
                    ActivityLauncher.openUrl(fragment.requireActivity(), action.url)
                is SalesAction.ShowInfoAction ->
                    NavigationHelper.navigateSafely(fragment.findNavController(), ActionSalesToInfo(action.infoType))
                // If there is nothing on the back stack to pop, the screen closes by finishing its
                // activity.
                SalesAction.CloseAction ->
                    if (!fragment.findNavController().popBackStack()) fragment.requireActivity().finish()
                is SalesAction.ProWithTrialAction ->
                    NavigationHelper.navigateSafely(fragment.findNavController(), ActionSalesToTrialExplainer(action.salesPosition))
                is SalesAction.ProWithoutTrialAction ->
                    NavigationHelper.navigateSafely(fragment.findNavController(), ActionSalesToShop(salesPosition = action.salesPosition))
            }
        }
    }
}
