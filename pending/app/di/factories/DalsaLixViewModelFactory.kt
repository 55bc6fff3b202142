package app.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.audio.playback.AudioPlayerViewModel
import app.audio.playback.AudioPlayerViewModelImpl
import audio.AudioPlayerViewModelImplFactory
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment

public class DalsaLixViewModelFactory(
  private val module: DalsaLixModule,
  fragmentProvider: Rb.c_2<DalsaLixFragment>,
  providerProvider: AudioPlayerViewModelImplFactory,
) : Rb.b_2<AudioPlayerViewModel> {
  private val fragmentProvider: Rb.d_2<DalsaLixFragment> = fragmentProvider

  private val providerProvider: Rb.d_2<AudioPlayerViewModelImpl> = providerProvider

  override fun get(): AudioPlayerViewModel {
    val fragment: DalsaLixFragment = fragmentProvider.get()
    val provider: Wb.a_2<ViewModel> = providerProvider as Wb.a_2<ViewModel>
    val viewModel: AudioPlayerViewModel = ViewModelProvider(fragment, ViewModelFactoryWrapper(provider))
        .get(AudioPlayerViewModelImpl::class.java)
    G6.a_2.j(viewModel)
    return viewModel
  }
}
