package app.di.factories

import app.di.internal.Factory
import app.di.internal.Provider
import app.billing.shop.ShopView
import app.billing.shop.ShopViewModelImpl
import com.belriria.student.feature.billing.shop.ShopFragment

class ShopViewModelFactory : Factory<ShopView> {
    private lateinit var module: ShopModule
    private lateinit var fragmentProvider: Provider<ShopFragment>
    private lateinit var providerProvider: Provider<ShopViewModelImpl>

    companion object {
        @JvmStatic
        fun provideShopViewModel(module: ShopModule, fragment: ShopFragment, provider: javax.inject.Provider<ShopViewModelImpl>): ShopView {
            return requireNotNull(androidx.lifecycle.ViewModelProvider(fragment, ViewModelFactoryWrapper(provider)).get(ShopViewModelImpl::class.java))
        }
    }

    override fun get(): ShopView = provideShopViewModel(module, fragmentProvider.get(), providerProvider)
}
