package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.audio.playback.AudioPlayerViewModel
import app.audio.playback.AudioPlayerViewModelImpl
import com.belriria.student.feature.dashboard.learning.exercise.what_is_on_the_picture.WhatIsOnThePictureFragment

internal class WhatIsOnThePictureViewModelFactory(
  private val module: WhatIsOnThePictureModule,
  private val fragmentProvider: Rb.c_2<WhatIsOnThePictureFragment>,
  private val providerProvider: Rb.d_2<AudioPlayerViewModelImpl>,
) : Rb.b_2<Any> {
  override fun get(): Any {
    val viewModel: AudioPlayerViewModel = ViewModelProvider(fragmentProvider.get(),
        ViewModelFactoryWrapper(providerProvider)).get(AudioPlayerViewModelImpl::class.java)
    G6.a_2.j(viewModel)
    return viewModel
  }
}
