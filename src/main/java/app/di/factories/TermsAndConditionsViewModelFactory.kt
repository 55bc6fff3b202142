package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import app.termsandconditions.TermsAndConditionsContract
import app.termsandconditions.TermsAndConditionsViewModelImpl
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment
import app.di.internal.Provider as InstanceProvider

/**
 * module, fragmentProvider and providerProvider are lateinit; each must be set before get(), or
 * reading it throws.
 */
class TermsAndConditionsViewModelFactory : Factory<Any> {
    private lateinit var module: AnalyticsModule

    private lateinit var fragmentProvider: Provider<TermsAndConditionsFragment>

    private lateinit var providerProvider: Provider<TermsAndConditionsViewModelImpl>

    override fun get(): Any = provideTermsAndConditionsViewModel(
        module = this.module,
        fragment = fragmentProvider.get(),
        provider = providerProvider
    )

    companion object {
        // Fragment-scoped; the stored TermsAndConditionsViewModelImpl is returned as
        // TermsAndConditionsContract, and the cast fails at runtime if the Impl no longer
        // implements it.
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
