package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.feature.billing.pro_welcome.ProWelcomeFragment
import app.di.internal.Provider as InstanceProvider
import nav.prowelcome.ProWelcomeViewModel
import nav.prowelcome.ProWelcomeViewModelImpl

/**
 * Every lateinit field must be assigned before get(), or the first read throws.
 */
class ProWelcomeViewModelFactory : Factory<Any> {
    private lateinit var module: ProWelcomeModule

    private lateinit var fragmentProvider: Provider<ProWelcomeFragment>

    private lateinit var providerProvider: Provider<ProWelcomeViewModelImpl>

    override fun get(): Any =
        provideProWelcomeViewModel(
            module = this.module,
            fragment = fragmentProvider.get(),
            provider = providerProvider
        )

    companion object {
        // Unlike the activity-scoped shop model, ProWelcomeViewModelImpl is owned by the fragment
        // and lives in that fragment's store.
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
