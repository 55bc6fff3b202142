/*
 * Supplies the profile view model to the profile fragment. get() passes the stored fragment
 * provider, module and view-model provider to create(), which scopes the instance to the
 * fragment's ViewModelStore.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import dagger.internal.Preconditions
import com.belriria.student.feature.dashboard.profile.ProfileFragment
import profile.ProfileViewModel
import profile.ProfileViewModelImpl

class ProfileSharedViewModelFactory(fragmentProvider: Provider<ProfileFragment>, module: PlaceholderModule,
    providerProvider: Provider<ProfileViewModelImpl>) : Factory<ProfileViewModel> {
    /**
     * The constructor arguments are copied into private vars, so get() always reads the providers
     * given at construction.
     */
    private var fragmentProvider: Provider<ProfileFragment> = fragmentProvider
    private var module: PlaceholderModule = module
    private var providerProvider: Provider<ProfileViewModelImpl> = providerProvider

    override fun get(): ProfileViewModel  {
        return create(module, fragmentProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun create(module: PlaceholderModule, fragment: ProfileFragment, provider: javax.inject.Provider<ProfileViewModelImpl>): ProfileViewModel {
            // Returns the ProfileViewModelImpl already stored on this fragment if there is one;
            // otherwise the wrapper builds it from the provider.
            val instance: ProfileViewModel = ViewModelProvider(fragment, ViewModelFactoryWrapper(provider)).get(ProfileViewModelImpl::class.java)
            Preconditions.checkNotNull(instance)
            return instance
        }
    }
}
