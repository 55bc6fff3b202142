package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import dagger.internal.Preconditions
import com.belriria.student.feature.dashboard.profile.ProfileFragment
import profile.RendaToView
import profile.ProfileViewModelImpl

class ProfileSharedViewModelFactory : Factory<RendaToView> {
    private lateinit var fragmentProvider: Provider<ProfileFragment>
    private lateinit var module: PlaceholderModule
    private lateinit var providerProvider: Provider<ProfileViewModelImpl>

    override fun get(): RendaToView  {
        return create(module, fragmentProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun create(module: PlaceholderModule, fragment: ProfileFragment, provider: javax.inject.Provider<ProfileViewModelImpl>): RendaToView {
            val instance: RendaToView = ViewModelProvider(fragment, ViewModelFactoryWrapper(provider)).get(ProfileViewModelImpl::class.java)
            Preconditions.checkNotNull(instance)
            return instance
        }
    }
}
