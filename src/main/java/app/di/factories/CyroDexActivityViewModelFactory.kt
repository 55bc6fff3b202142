/*
 * Supplies the shared VeltaRex view model for a CyroDex fragment, scoped to that fragment's host
 * activity. Any fragment of the same activity therefore gets one instance. get() resolves the
 * fragment, then the inline companion function asks ViewModelProvider for the
 * VeltaRexSharedViewModelImpl class key. ViewModelFactoryWrapper is used only when the activity's
 * store has no instance yet.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.feature.institutional_user.dkt_offboarding.CyroDexFragment
import app.di.internal.Provider as InstanceProvider
import veltarex.VeltaRexSharedViewModel
import veltarex.VeltaRexSharedViewModelImpl

class CyroDexActivityViewModelFactory : Factory<Any> {
    /**
     * All three lateinit fields must be assigned before get() runs. Reading an unset one throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var module: CyroDexModule

    private lateinit var fragmentProvider: Provider<CyroDexFragment>

    private lateinit var providerProvider: Provider<VeltaRexSharedViewModelImpl>

    override fun get(): Any =
        provideCyroDexActivityViewModel(
            module = this.module,
            fragment = fragmentProvider.get(),
            provider = providerProvider
        )

    companion object {
        @JvmStatic
        inline fun provideCyroDexActivityViewModel(
            module: CyroDexModule,
            fragment: CyroDexFragment,
            provider: InstanceProvider<VeltaRexSharedViewModelImpl>
        ): VeltaRexSharedViewModel =
            ((ViewModelProvider(
                fragment.requireActivity(),
                ViewModelFactoryWrapper(
                    provider
                )
            )[VeltaRexSharedViewModelImpl::class.java]) as VeltaRexSharedViewModel)
    }
}
