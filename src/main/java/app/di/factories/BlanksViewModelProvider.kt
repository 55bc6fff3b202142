/*
 * Factory that supplies the speech input view model for the blanks exercise fragment. Each get()
 * resolves the fragment, then asks a ViewModelProvider scoped to that fragment for
 * UserInputViewModel. The provider returns the instance already stored for that fragment or
 * creates one through the wrapped provider.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.InstanceFactory
import app.di.internal.Provider
import dagger.internal.Preconditions
import app.speech.input.SpeechInputView
import app.speech.input.UserInputViewModel
import app.speech.input.ChatbotUseCase
import com.belriria.student.feature.dashboard.learning.exercise.blanks.BlanksFragment

class BlanksViewModelProvider(
    private val module: BlanksModule,
    fragmentProvider: InstanceFactory<BlanksFragment>,
    providerProvider: ChatbotUseCase,
) : Factory<SpeechInputView> {
    private val fragmentProvider: Provider<BlanksFragment> = fragmentProvider

    private val providerProvider: Provider<UserInputViewModel> = providerProvider

    override fun get(): SpeechInputView {
        val fragment = fragmentProvider.get()
        // Fragment-scoped view model built through the injected provider
        val viewModel: SpeechInputView = ViewModelProvider(fragment, ViewModelFactoryWrapper(providerProvider))
            .get(UserInputViewModel::class.java)
        // Throws NullPointerException if the lookup yielded null, following the provides-method
        // contract.
        Preconditions.checkNotNullFromProvides(viewModel)
        return viewModel
    }
}
