/*
 * Provides the CyroDex view model scoped to the fragment itself, so it lives only as long as that
 * fragment's ViewModelStore. The companion function looks up CyroDexViewModelImpl by class in that
 * store and lets ViewModelFactoryWrapper build it on the first request. It then casts the result
 * to the CyroDexViewModel interface; the lateinit fields must be set before get() runs.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.feature.institutional_user.dkt_offboarding.CyroDexFragment
import cyrodex.CyroDexViewModel
import cyrodex.CyroDexViewModelImpl
import app.di.internal.Provider as InstanceProvider

class CyroDexViewModelFactory : Factory<Any> {
    private lateinit var module: CyroDexModule

    private lateinit var fragmentProvider: Provider<CyroDexFragment>

    private lateinit var providerProvider: Provider<CyroDexViewModelImpl>

    override fun get(): Any = provideCyroDexViewModel(
        module = this.module,
        fragment = fragmentProvider.get(),
        provider = providerProvider
    )

    companion object {
        @JvmStatic
        inline fun provideCyroDexViewModel(
            module: CyroDexModule,
            fragment: CyroDexFragment,
            provider: InstanceProvider<CyroDexViewModelImpl>
        ): CyroDexViewModel = (ViewModelProvider(
            fragment,
            ViewModelFactoryWrapper(
                provider
            )
        )[CyroDexViewModelImpl::class.java]) as CyroDexViewModel
    }
}
