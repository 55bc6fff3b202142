/*
 * Gets the shop's shared view model from ShopActivity's ViewModelProvider, keyed by its class, so
 * any fragment asking that activity's provider for ShopSharedViewModelImpl gets this same
 * instance.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.shop.ShopSharedViewModelImpl
import app.shop.ShopViewModel
import com.belriria.student.feature.billing.parent.ShopActivity
import dagger.internal.Preconditions

object ShopActivityViewModelFactory {
    @JvmStatic
    fun provideViewModel(
        activity: ShopActivity,
        provider: javax.inject.Provider<ShopSharedViewModelImpl>,
    ): ShopViewModel {
        val viewModel: ShopViewModel = ViewModelProvider(activity, ViewModelFactoryWrapper(provider)).get(ShopSharedViewModelImpl::class.java)
        // Throws NullPointerException on a null result.
        Preconditions.checkNotNullFromProvides(viewModel)
        return viewModel
    }
}
