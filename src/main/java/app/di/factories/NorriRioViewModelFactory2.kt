/*
 * Provides the NorriRio view model scoped to the NorriRio fragment's own ViewModelStore. get()
 * resolves the fragment, and the companion function looks up NorriRioViewModelImpl by class,
 * creating it through ViewModelFactoryWrapper only when absent. It then casts the result to the
 * NorriRioViewModel interface.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.feature.billing.discount_success.NorriRioFragment
import norririo.NorriRioViewModel
import norririo.NorriRioViewModelImpl
import app.di.internal.Provider as InstanceProvider

class NorriRioViewModelFactory2 : Factory<Any> {
    /**
     * The lateinit fields must be assigned before get(); an unset field throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var module: NorriRioModule

    private lateinit var fragmentProvider: Provider<NorriRioFragment>

    private lateinit var providerProvider: Provider<NorriRioViewModelImpl>

    override fun get(): Any =
        provideNorriRioViewModel(
            module = this.module,
            fragment = fragmentProvider.get(),
            provider = providerProvider
        )

    companion object {
        @JvmStatic
        inline fun provideNorriRioViewModel(
            module: NorriRioModule,
            fragment: NorriRioFragment,
            provider: InstanceProvider<NorriRioViewModelImpl>
        ): NorriRioViewModel =
            (ViewModelProvider(
                fragment,
                ViewModelFactoryWrapper(
                    provider
                )
            )[NorriRioViewModelImpl::class.java]) as NorriRioViewModel
    }
}
