/*
 * Supplies AudioPlayerViewModel as an AudioPlayerViewModelImpl held in the
 * MemoryExerciseFragment's ViewModelStore. The constructor narrows its arguments into javax.inject
 * Provider fields. Each get() then reads the fragment and looks up the view model there.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.audio.playback.AudioPlayerViewModel
import app.audio.playback.AudioPlayerViewModelImpl
import app.audio.playback.ExerciseUseCase
import dagger.internal.Factory
import app.di.internal.InstanceFactory
import dagger.internal.Preconditions
import javax.inject.Provider
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment

class MemoryExerciseViewModelFactory(
    private val module: MemoryImageModule,
    fragmentProvider: InstanceFactory<MemoryExerciseFragment>,
    providerProvider: ExerciseUseCase,
) : Factory<AudioPlayerViewModel> {
    private val fragmentProvider: Provider<MemoryExerciseFragment>
    private val providerProvider: Provider<AudioPlayerViewModelImpl>

    /**
     * Assigning these arguments to Provider fields requires InstanceFactory and ExerciseUseCase to
     * implement Provider for the matching types.
     */
    init {
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    override fun get(): AudioPlayerViewModel {
        val fragment = fragmentProvider.get()
        val viewModelWrapper = ViewModelFactoryWrapper(providerProvider)
        // The wrapper creates an instance only when the fragment's store has none of this class.
        val viewModel = ViewModelProvider(fragment, viewModelWrapper)
            .get(AudioPlayerViewModelImpl::class.java)
        return Preconditions.checkNotNullFromProvides(viewModel)
    }
}
