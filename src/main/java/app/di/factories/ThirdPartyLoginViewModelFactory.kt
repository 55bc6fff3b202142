/*
 * Provides the third-party login view model for its fragment, keyed by
 * ThirdPartyLoginViewModelImpl in the fragment's own ViewModelStore. Repeated get() calls for the
 * same fragment return one instance; ViewModelFactoryWrapper builds it from the injected provider
 * only the first time. The companion function casts the result to ThirdPartyLoginView, so callers
 * depend on that type rather than the implementation class.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import app.onboarding.thirdpartylogin.ThirdPartyLoginView
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginFragment
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginViewModelImpl
import app.di.internal.Provider as InstanceProvider

class ThirdPartyLoginViewModelFactory(module: ThirdPartyLoginModule, fragmentProvider: Provider<ThirdPartyLoginFragment>,
    providerProvider: Provider<ThirdPartyLoginViewModelImpl>) : Factory<Any> {
    private var module: ThirdPartyLoginModule = module

    private var fragmentProvider: Provider<ThirdPartyLoginFragment> = fragmentProvider

    private var providerProvider: Provider<ThirdPartyLoginViewModelImpl> = providerProvider

    override fun get(): Any = provideThirdPartyLoginViewModel(
        module = this.module,
        fragment = fragmentProvider.get(),
        provider = providerProvider
    )

    companion object {
        @JvmStatic
        inline fun provideThirdPartyLoginViewModel(
            module: ThirdPartyLoginModule,
            fragment: ThirdPartyLoginFragment,
            provider: InstanceProvider<ThirdPartyLoginViewModelImpl>
        ): ThirdPartyLoginView =
            (ViewModelProvider(
                fragment,
                ViewModelFactoryWrapper(
                    provider
                )
            )[ThirdPartyLoginViewModelImpl::class.java]) as ThirdPartyLoginView
    }
}
