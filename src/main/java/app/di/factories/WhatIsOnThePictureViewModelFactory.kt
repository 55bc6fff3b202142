/*
 * Resolves the picture exercise's audio player model from WhatIsOnThePictureFragment's
 * ViewModelStore. It takes its dependencies through the constructor and does the lookup inline in
 * get().
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.audio.playback.AudioPlayerViewModel
import app.audio.playback.AudioPlayerViewModelImpl
import com.belriria.student.feature.dashboard.learning.exercise.what_is_on_the_picture.WhatIsOnThePictureFragment

internal class WhatIsOnThePictureViewModelFactory(
  private val module: WhatIsOnThePictureModule,
  private val fragmentProvider: app.di.internal.InstanceFactory<WhatIsOnThePictureFragment>,
  private val providerProvider: app.di.internal.Provider<AudioPlayerViewModelImpl>,
) : app.di.internal.Factory<Any> {
  override fun get(): Any {
    // Typing the local as AudioPlayerViewModel makes get() hand out the interface view, while the
    // store is keyed by the Impl class.
    val viewModel: AudioPlayerViewModel = ViewModelProvider(fragmentProvider.get(),
        ViewModelFactoryWrapper(providerProvider)).get(AudioPlayerViewModelImpl::class.java)
    dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
    return viewModel
  }
}
