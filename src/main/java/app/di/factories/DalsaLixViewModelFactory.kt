/*
 * Provides the AudioPlayerViewModel for a DalsaLixFragment. The fragment serves as the
 * ViewModelStoreOwner, and the injected implementation provider, wrapped in
 * ViewModelFactoryWrapper, serves as the factory. The two constructor arguments are kept only as
 * provider fields with new types.
 */
package app.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.audio.playback.AudioPlayerViewModel
import app.audio.playback.AudioPlayerViewModelImpl
import app.audio.playback.ExerciseUseCase as AudioPlayerViewModelImplFactory
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment

public class DalsaLixViewModelFactory(
  private val module: DalsaLixModule,
  fragmentProvider: dagger.internal.InstanceFactory<DalsaLixFragment>,
  providerProvider: AudioPlayerViewModelImplFactory,
) : dagger.internal.Factory<AudioPlayerViewModel> {
  private val fragmentProvider: dagger.internal.Provider<DalsaLixFragment> = fragmentProvider

  private val providerProvider: dagger.internal.Provider<AudioPlayerViewModelImpl> = providerProvider

  override fun get(): AudioPlayerViewModel {
    val fragment: DalsaLixFragment = fragmentProvider.get()
    val provider: javax.inject.Provider<ViewModel> = providerProvider as javax.inject.Provider<ViewModel>
    // The fragment's store keys this lookup by AudioPlayerViewModelImpl. The first call runs the
    // provider, and later calls on the same fragment return the stored instance without running it
    // again.
    val viewModel: AudioPlayerViewModel = ViewModelProvider(fragment, ViewModelFactoryWrapper(provider))
        .get(AudioPlayerViewModelImpl::class.java)
    dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
    return viewModel
  }
}
