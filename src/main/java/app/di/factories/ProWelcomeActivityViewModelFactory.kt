/*
 * Supplies the shop view model to the ProWelcome fragment, scoped to its host activity through
 * requireActivity(). Every fragment in that activity therefore shares one ShopSharedViewModelImpl.
 * ViewModelFactoryWrapper creates it from the injected provider only when the activity store lacks
 * it, and the result is cast to ShopViewModel. The fragment must be attached, or requireActivity()
 * throws IllegalStateException.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import app.shop.ShopSharedViewModelImpl
import app.shop.ShopViewModel
import com.belriria.student.feature.billing.pro_welcome.ProWelcomeFragment
import app.di.internal.Provider as InstanceProvider

class ProWelcomeActivityViewModelFactory(module: ProWelcomeModule, fragmentProvider: Provider<ProWelcomeFragment>,
    providerProvider: Provider<ShopSharedViewModelImpl>) : Factory<Any> {
    private var module: ProWelcomeModule = module

    private var fragmentProvider: Provider<ProWelcomeFragment> = fragmentProvider

    private var providerProvider: Provider<ShopSharedViewModelImpl> = providerProvider

    override fun get(): Any =
        provideProWelcomeActivityViewModel(
            module = this.module,
            fragment = fragmentProvider.get(),
            provider = providerProvider
        )

    companion object {
        @JvmStatic
        inline fun provideProWelcomeActivityViewModel(
            module: ProWelcomeModule,
            fragment: ProWelcomeFragment,
            provider: InstanceProvider<ShopSharedViewModelImpl>
        ): ShopViewModel = (ViewModelProvider(
            fragment.requireActivity(),
            ViewModelFactoryWrapper(
                provider
            )
        )[ShopSharedViewModelImpl::class.java]) as ShopViewModel
    }
}
