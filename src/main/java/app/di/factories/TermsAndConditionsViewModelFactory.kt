/*
 * Provides the terms-and-conditions view model for its fragment, stored in that fragment's
 * ViewModelStore under the TermsAndConditionsViewModelImpl key. get() resolves the fragment from
 * its provider and hands the impl provider to the companion function. There,
 * ViewModelFactoryWrapper creates an instance only when the store has none. The result is exposed
 * as TermsAndConditionsContract, so callers see only that type.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import app.termsandconditions.TermsAndConditionsContract
import app.termsandconditions.TermsAndConditionsViewModelImpl
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment
import app.di.internal.Provider as InstanceProvider

class TermsAndConditionsViewModelFactory(module: AnalyticsModule, fragmentProvider: Provider<TermsAndConditionsFragment>,
    providerProvider: Provider<TermsAndConditionsViewModelImpl>) : Factory<Any> {
    private var module: AnalyticsModule = module

    private var fragmentProvider: Provider<TermsAndConditionsFragment> = fragmentProvider

    private var providerProvider: Provider<TermsAndConditionsViewModelImpl> = providerProvider

    override fun get(): Any = provideTermsAndConditionsViewModel(
        module = this.module,
        fragment = fragmentProvider.get(),
        provider = providerProvider
    )

    companion object {
        @JvmStatic
        inline fun provideTermsAndConditionsViewModel(
            module: AnalyticsModule,
            fragment: TermsAndConditionsFragment,
            provider: InstanceProvider<TermsAndConditionsViewModelImpl>
        ): TermsAndConditionsContract =
            (ViewModelProvider(
                fragment,
                ViewModelFactoryWrapper(
                    provider
                )
            )[TermsAndConditionsViewModelImpl::class.java]) as TermsAndConditionsContract
    }
}
