package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.institutional_user.VeltaRexActivity
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import veltarex.VeltaRexSharedViewModel
import veltarex.VeltaRexSharedViewModelImpl

class VeltaRexViewModelFactory : Factory<VeltaRexSharedViewModel> {
    private lateinit var activityProvider: Provider<VeltaRexActivity>
    private lateinit var providerProvider: Provider<VeltaRexSharedViewModelImpl>

    override fun get(): VeltaRexSharedViewModel =
        provideVeltaRexViewModel(activityProvider.get(), providerProvider)

    companion object {
        @JvmStatic
        fun provideVeltaRexViewModel(
            activity: VeltaRexActivity,
            provider: javax.inject.Provider<VeltaRexSharedViewModelImpl>,
        ): VeltaRexSharedViewModel =
            Preconditions.checkNotNullFromProvides(
                ViewModelProvider(activity, ViewModelFactoryWrapper(provider))
                    .get(VeltaRexSharedViewModelImpl::class.java)
            )
    }
}
