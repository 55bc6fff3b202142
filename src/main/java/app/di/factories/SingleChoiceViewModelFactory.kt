/*
 * Factory that supplies the audio player view model for the single choice fragment, scoped to that
 * fragment. Each get() resolves the fragment and asks a fragment-scoped ViewModelProvider for
 * AudioPlayerViewModelImpl. The view model is created through the wrapped provider only when the
 * fragment's store has none yet.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.audio.playback.AudioPlayerViewModel
import app.audio.playback.AudioPlayerViewModelImpl
import app.audio.playback.ExerciseUseCase as AudioPlayerViewModelImplFactory
import app.di.internal.Factory
import app.di.internal.InstanceFactory
import app.di.internal.Provider
import dagger.internal.Preconditions
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.SingleChoiceFragment

class SingleChoiceViewModelFactory(
    private val module: SingleChoiceModule,
    fragmentProvider: InstanceFactory<SingleChoiceFragment>,
    providerProvider: AudioPlayerViewModelImplFactory,
) : Factory<AudioPlayerViewModel> {
    private val fragmentProvider: Provider<SingleChoiceFragment> = fragmentProvider

    private val providerProvider: Provider<AudioPlayerViewModelImpl> = providerProvider

    override fun get(): AudioPlayerViewModel {
        val fragment = fragmentProvider.get()
        // Fragment-scoped view model built through the injected provider
        val viewModel: AudioPlayerViewModel = ViewModelProvider(fragment, ViewModelFactoryWrapper(providerProvider))
            .get(AudioPlayerViewModelImpl::class.java)
        // Throws NullPointerException if the lookup yielded null, following the provides-method
        // contract.
        Preconditions.checkNotNullFromProvides(viewModel)
        return viewModel
    }
}
