/*
 * Supplies the drop-down notification view model scoped to the profile fragment's ViewModelStore.
 * FragmentProvider and Provider name the same imported type.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider as FragmentProvider
import app.di.internal.Provider
import dagger.internal.Preconditions
import com.belriria.student.feature.dashboard.profile.ProfileFragment
import dropdown.DropDownNotificationViewModel
import dropdown.DropDownNotificationViewModelImpl

class ProfileViewModelFactory(private  val module: PlaceholderModule,private val fragmentProvider:FragmentProvider<ProfileFragment>, private val providerProvider: Provider<DropDownNotificationViewModelImpl>):Factory<DropDownNotificationViewModel> {
    override fun get(): DropDownNotificationViewModel {
        val fragment = fragmentProvider.get()
        // Keyed by class, so this is a separate instance from the ProfileViewModelImpl stored on
        // the same fragment.
        val  instance: DropDownNotificationViewModel = ViewModelProvider(fragment, ViewModelFactoryWrapper(providerProvider)).get(DropDownNotificationViewModelImpl::class.java)
        Preconditions.checkNotNull(instance)
        return instance
    }
}
