/*
 * Supplies the audio player view model for the pronunciation fragment. The instance is kept in
 * that fragment's ViewModelStore, so repeated calls for one fragment return the same object.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.audio.playback.AudioPlayerViewModel
import app.audio.playback.AudioPlayerViewModelImpl
import app.audio.playback.ExerciseUseCase
import app.di.internal.Factory
import app.di.internal.Provider as FragmentProvider
import dagger.internal.Preconditions
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment

class PronunciationViewModelFactory(private  val module: PronunciationModule,private val fragmentProvider:FragmentProvider<PronunciationFragment>, private val providerProvider: ExerciseUseCase):Factory<AudioPlayerViewModel> {
    override fun get(): AudioPlayerViewModel {
        val fragment = fragmentProvider.get()
        // The ExerciseUseCase goes into the wrapper factory, which runs only when no instance is
        // stored yet.
        val  instance: AudioPlayerViewModel = ViewModelProvider(fragment, ViewModelFactoryWrapper(providerProvider)).get(AudioPlayerViewModelImpl::class.java)
        Preconditions.checkNotNull(instance)
        return instance
    }
}
