package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import app.shop.ShopSharedViewModelImpl
import app.shop.ShopViewModel
import com.belriria.student.feature.billing.pro_welcome.ProWelcomeFragment
import app.di.internal.Provider as InstanceProvider

/**
 * module, fragmentProvider and providerProvider must be set before get(), or the lateinit read
 * throws.
 */
class ProWelcomeActivityViewModelFactory : Factory<Any> {
    private lateinit var module: ProWelcomeModule

    private lateinit var fragmentProvider: Provider<ProWelcomeFragment>

    private lateinit var providerProvider: Provider<ShopSharedViewModelImpl>

    override fun get(): Any =
        provideProWelcomeActivityViewModel(
            module = this.module,
            fragment = fragmentProvider.get(),
            provider = providerProvider
        )

    companion object {
        // Activity-scoped, so ProWelcomeFragment shares one ShopSharedViewModelImpl with other
        // fragments of the same activity; the fragment must be attached.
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
