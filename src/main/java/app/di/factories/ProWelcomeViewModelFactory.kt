/*
 * Provides the ProWelcome screen's own view model, stored in the fragment's ViewModelStore under
 * the ProWelcomeViewModelImpl key. The same fragment can also reach an activity-wide shop view
 * model through ProWelcomeActivityViewModelFactory; this instance, by contrast, belongs to the
 * fragment alone. It is created through ViewModelFactoryWrapper on first request and cast to
 * ProWelcomeViewModel.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.feature.billing.pro_welcome.ProWelcomeFragment
import app.di.internal.Provider as InstanceProvider
import nav.prowelcome.ProWelcomeViewModel
import nav.prowelcome.ProWelcomeViewModelImpl

class ProWelcomeViewModelFactory(module: ProWelcomeModule, fragmentProvider: Provider<ProWelcomeFragment>,
    providerProvider: Provider<ProWelcomeViewModelImpl>) : Factory<Any> {
    private var module: ProWelcomeModule = module

    private var fragmentProvider: Provider<ProWelcomeFragment> = fragmentProvider

    private var providerProvider: Provider<ProWelcomeViewModelImpl> = providerProvider

    override fun get(): Any =
        provideProWelcomeViewModel(
            module = this.module,
            fragment = fragmentProvider.get(),
            provider = providerProvider
        )

    companion object {
        @JvmStatic
        inline fun provideProWelcomeViewModel(
            module: ProWelcomeModule,
            fragment: ProWelcomeFragment,
            provider: InstanceProvider<ProWelcomeViewModelImpl>
        ): ProWelcomeViewModel = (ViewModelProvider(
            fragment,
            ViewModelFactoryWrapper(
                provider
            )
        )[ProWelcomeViewModelImpl::class.java]) as ProWelcomeViewModel
    }
}
