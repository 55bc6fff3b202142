package app.billing.shop

import Jd.D_2
import Jd.h_2
import com.belriria.student.feature.billing.shop.ShopFragment

internal object SubscribeToBackButtonEnabled {

    suspend fun subscribe(fragment: ShopFragment) {
        D_2(fragment.viewModel.observeBackButtonEnabled()).d(BackButtonEnabledCollector(fragment))
    }

    private class BackButtonEnabledCollector(private val fragment: ShopFragment) : h_2<Boolean> {
        override suspend fun a(value: Boolean) {
            if (value) {
                fragment.binding.toolbar.setNavigationOnClickListener { fragment.viewModel.onBackClicked() }
            } else {
                fragment.binding.toolbar.navigationIcon = null
            }
        }

    }
}
