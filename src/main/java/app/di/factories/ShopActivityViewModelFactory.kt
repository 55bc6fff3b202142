package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import app.shop.ShopSharedViewModelImpl
import app.shop.ShopViewModel
import com.belriria.student.feature.billing.parent.ShopActivity
import dagger.internal.Preconditions

class ShopActivityViewModelFactory : Factory<ShopViewModel> {
    private lateinit var activityProvider: Provider<ShopActivity>

    private lateinit var providerProvider: Provider<ShopSharedViewModelImpl>

    override fun get(): ShopViewModel = provideViewModel(activityProvider.get(), providerProvider)

    companion object {
        @JvmStatic
        fun provideViewModel(
            activity: ShopActivity,
            provider: javax.inject.Provider<ShopSharedViewModelImpl>,
        ): ShopViewModel {
            val viewModel: ShopViewModel = ViewModelProvider(activity, ViewModelFactoryWrapper(provider)).get(ShopSharedViewModelImpl::class.java)
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
