/*
 * Gives VeltaRexActivity its shared view model; the activity's ViewModelProvider keeps it, so
 * callers in the activity's lifetime get one instance, built by the provider only when none exists
 * yet.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.institutional_user.VeltaRexActivity
import dagger.internal.Preconditions
import veltarex.VeltaRexSharedViewModel
import veltarex.VeltaRexSharedViewModelImpl

object VeltaRexViewModelFactory {
    /**
     * Lets Java callers call the method on the class itself, without going through INSTANCE.
     */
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
