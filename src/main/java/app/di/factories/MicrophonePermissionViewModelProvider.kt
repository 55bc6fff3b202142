/*
 * Supplies the microphone permission view model scoped to its fragment. get() resolves the
 * fragment and calls provideMicrophonePermissionViewModel. That method builds a ViewModelProvider
 * on the fragment and returns the stored or newly created MicrophonePermissionViewModelImpl
 * through the wrapped provider. Unlike most providers here, it has no module field.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import dagger.internal.Preconditions
import com.belriria.student.feature.dashboard.learning.chatbot.microphone_permission.MicrophonePermissionFragment
import com.belriria.student.feature.dashboard.learning.chatbot.microphone_permission.MicrophonePermissionViewModel
import com.belriria.student.feature.dashboard.learning.chatbot.microphone_permission.MicrophonePermissionViewModelImpl

class MicrophonePermissionViewModelProvider : Factory<MicrophonePermissionViewModel> {
    /**
     * Both lateinit fields must be assigned before get(), otherwise
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var fragmentProvider: Provider<MicrophonePermissionFragment>

    private lateinit var providerProvider: Provider<MicrophonePermissionViewModelImpl>

    override fun get(): MicrophonePermissionViewModel {
        return provideMicrophonePermissionViewModel(fragmentProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideMicrophonePermissionViewModel(
            fragment: MicrophonePermissionFragment,
            factory: javax.inject.Provider<MicrophonePermissionViewModelImpl>,
        ): MicrophonePermissionViewModel {
            // Keyed by class within the fragment's store, so each call for the same fragment
            // returns one instance until that store is cleared.
            val viewModel: MicrophonePermissionViewModel = ViewModelProvider(fragment, ViewModelFactoryWrapper(factory))
                .get(MicrophonePermissionViewModelImpl::class.java)
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
