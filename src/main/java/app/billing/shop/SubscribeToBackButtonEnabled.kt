/*
 * Sets up the shop toolbar's navigation icon once from the view model's back-button state.
 */
package app.billing.shop

import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.FlowCollector
import com.belriria.student.feature.billing.shop.ShopFragment

internal object SubscribeToBackButtonEnabled {

    suspend fun subscribe(fragment: ShopFragment) {
        // take(1) applies only the current StateFlow value, so collection ends right after it and
        // later changes leave the toolbar as it is.
        fragment.viewModel.observeBackButtonEnabled().take(1).collect(BackButtonEnabledCollector(fragment))
    }

    private class BackButtonEnabledCollector(private val fragment: ShopFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                fragment.binding.toolbar.setNavigationOnClickListener { fragment.viewModel.hideLoading() }
            } else {
                fragment.binding.toolbar.navigationIcon = null
            }
        }

    }
}
