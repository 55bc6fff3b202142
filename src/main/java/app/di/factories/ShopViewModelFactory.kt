/*
 * Fetches the shop fragment's view model from its ViewModelProvider; provider builds one only when
 * the fragment's store holds none.
 */
package app.di.factories

import app.billing.shop.ShopView
import app.billing.shop.ShopViewModelImpl
import com.belriria.student.feature.billing.shop.ShopFragment

object ShopViewModelFactory {
    @JvmStatic
    fun provideShopViewModel(module: ShopModule, fragment: ShopFragment, provider: javax.inject.Provider<ShopViewModelImpl>): ShopView {
        // requireNotNull throws IllegalArgumentException on null.
        return requireNotNull(androidx.lifecycle.ViewModelProvider(fragment, ViewModelFactoryWrapper(provider)).get(ShopViewModelImpl::class.java))
    }
}
