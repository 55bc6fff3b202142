/*
 * Turns the view model's ShopAction stream into fragment work: subscribe collects the actions with
 * ActionCollector, which runs one branch per action against the given ShopFragment. Several
 * branches call requireActivity or findNavController, which throw if the fragment is detached or
 * not hosted in navigation.
 */
package app.billing.shop

import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.activity.addCallback
import navigation.NavigationHelper
import app.navigation.directions.FamilyProductInfoAction
import app.ui.view.registerBackCallback
import launcher.ActivityLauncher
import com.belriria.student.R
import com.belriria.student.feature.billing.shop.ShopFragment

internal object SubscribeToActions {

    /**
     * Suspends until the actions flow completes or the calling coroutine is cancelled.
     */
    suspend fun subscribe(fragment: ShopFragment) {
        fragment.viewModel.actions.collect(ActionCollector(fragment))
    }

    private class ActionCollector(private val fragment: ShopFragment) : FlowCollector<ShopAction> {
        override suspend fun emit(value: ShopAction) {
            // The when covers every ShopAction subclass, so adding a subclass without a branch
            // here fails to compile.
            when (value) {
                ShopAction.ScrollToTop -> {
                    fragment.binding.recyclerView.scrollToPosition(0)
                }
                ShopAction.DisableBackNavigation -> {
                    fragment.requireActivity().registerBackCallback()
                }
                ShopAction.EnableBackNavigation -> {
                    // addCallback without an owner keeps the callback registered after this
                    // fragment goes away, and each EnableBackNavigation adds another one; back
                    // presses then call dismiss on the view model.
                    fragment.requireActivity().onBackPressedDispatcher.addCallback { fragment.viewModel.dismiss() }
                }
                ShopAction.NavigateToStoreError -> {
                    NavigationHelper.navigate(fragment.findNavController(), ActionOnlyNavDirections(R.id.show_store_error))
                }
                is ShopAction.NavigateToFamilyProductInfo -> {
                    NavigationHelper.navigate(fragment.findNavController(), FamilyProductInfoAction(value.product))
                }
                ShopAction.NavigateToWelcomePro -> {
                    NavigationHelper.navigate(fragment.findNavController(), ActionOnlyNavDirections(R.id.welcome_pro_dialog))
                }
                is ShopAction.NavigateToWebView -> {
                    ActivityLauncher.launchWebView(fragment.requireActivity(), value.url, null)
                }
                is ShopAction.NavigateToInfo -> {
                    NavigationHelper.navigate(fragment.findNavController(), ActionShopFragmentToInfoFragment(value.infoType))
                }
                // Close finishes the whole activity, while NavigateBack only pops the fragment
                // back stack.
                ShopAction.Close -> {
                    fragment.requireActivity().finish()
                }
                ShopAction.NavigateBack -> {
                    fragment.findNavController().popBackStack()
                }
            }
        }

    }
}
