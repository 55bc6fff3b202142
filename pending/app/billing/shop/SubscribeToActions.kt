package app.billing.shop

import Jd.h_2
import M1.a_2
import O1.c_2
import androidx.activity.addCallback
import app.navigation.NavigationHelper
import app.navigation.directions.FamilyProductInfoAction
import app.ui.view.registerBackCallback
import app.util.ActivityLauncher
import com.belriria.student.R
import com.belriria.student.feature.billing.shop.ShopFragment

internal object SubscribeToActions {

    suspend fun subscribe(fragment: ShopFragment) {
        fragment.viewModel.actions.d(ActionCollector(fragment))
    }

    private class ActionCollector(private val fragment: ShopFragment) : h_2<ShopAction> {
        override suspend fun a(value: ShopAction) {
            when (value) {
                ShopAction.ScrollToTop -> {
                    fragment.binding.recyclerView.y0(0)
                }
                ShopAction.DisableBackNavigation -> {
                    fragment.requireActivity().registerBackCallback()
                }
                ShopAction.EnableBackNavigation -> {
                    fragment.requireActivity().onBackPressedDispatcher.addCallback { fragment.viewModel.onBackClicked() }
                }
                ShopAction.NavigateToStoreError -> {
                    NavigationHelper.navigate(c_2.a(fragment), a_2(R.id.show_store_error))
                }
                is ShopAction.NavigateToFamilyProductInfo -> {
                    NavigationHelper.navigate(c_2.a(fragment), FamilyProductInfoAction(value.product))
                }
                ShopAction.NavigateToWelcomePro -> {
                    NavigationHelper.navigate(c_2.a(fragment), a_2(R.id.welcome_pro_dialog))
                }
                is ShopAction.NavigateToWebView -> {
                    ActivityLauncher.launchWebView(fragment.requireActivity(), value.url, null)
                }
                is ShopAction.NavigateToInfo -> {
                    NavigationHelper.navigate(c_2.a(fragment), ActionShopFragmentToInfoFragment(value.infoType))
                }
                ShopAction.Close -> {
                    fragment.requireActivity().finish()
                }
                ShopAction.NavigateBack -> {
                    c_2.a(fragment).p()
                }
            }
        }

    }
}
