/*
 * Collects the view model's actions for a PracticeFragment and opens the shop activity when
 * NavigateToShop arrives.
 */
package practice.flow

import launcher.startShopActivity
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.practice.PracticeFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun subscribeToActions(target: PracticeFragment) {
    // collectLatest cancels an unfinished handler when a newer action arrives.
    target.viewModel.actions.collectLatest {
        when (it) {
            PracticeAction.NavigateToShop -> {
                target.requireActivity().startShopActivity(ShopActivityStartDestination.Shop)
            }
        }
    }
}
