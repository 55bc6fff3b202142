/*
 * Provides the pro-details view model for the ProDetails fragment, keyed by
 * ProDetailsViewModelImpl in the fragment's own ViewModelStore. The constructor copies its
 * arguments into private fields that get() reads. The inline companion function is copied into
 * get() at compile time. It creates the instance through ViewModelFactoryWrapper only when the
 * store holds none and casts it to ProDetailsViewModel.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.dashboard.prodetails.ProDetailsViewModel
import app.dashboard.prodetails.ProDetailsViewModelImpl
import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.feature.dashboard.settings.pro_details.ProDetailsFragment
import app.di.internal.Provider as InstanceProvider

class ProDetailsViewModelFactory(
    module: SpeechModule,
    fragmentProvider: Provider<ProDetailsFragment>,
    providerProvider: Provider<ProDetailsViewModelImpl>
) : Factory<Any> {
    private var module: SpeechModule = module

    private var fragmentProvider: Provider<ProDetailsFragment> = fragmentProvider

    private var providerProvider: Provider<ProDetailsViewModelImpl> = providerProvider

    override fun get(): Any =
        provideProDetailsViewModel(
            module = this.module,
            fragment = fragmentProvider.get(),
            provider = providerProvider
        )

    companion object {
        @JvmStatic
        inline fun provideProDetailsViewModel(
            module: SpeechModule,
            fragment: ProDetailsFragment,
            provider: InstanceProvider<ProDetailsViewModelImpl>
        ): ProDetailsViewModel = (ViewModelProvider(
            fragment,
            ViewModelFactoryWrapper(
                provider
            )
        )[ProDetailsViewModelImpl::class.java]) as ProDetailsViewModel
    }
}
