/*
 * Supplies the audio player view model scoped to the flash card fragment, using the same fragment
 * provider type as the expression view model factory.
 */
package app.di.factories

import app.audio.playback.AudioPlayerViewModel
import app.audio.playback.AudioPlayerViewModelImpl
import app.audio.playback.ExerciseUseCase
import app.di.internal.Factory
import app.di.internal.InstanceFactory
import app.di.internal.Provider
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment

class FlashCardViewModelFactory2(
    private val module: FlashCardModule,
    fragmentProvider: InstanceFactory<FlashCardFragment>,
    providerProvider: ExerciseUseCase
) : Factory<AudioPlayerViewModel> {

    private val fragmentProvider: Provider<FlashCardFragment> = fragmentProvider
    /**
     * Only get() from these Provider-typed fields is used when the view model is built.
     */
    private val providerProvider: Provider<AudioPlayerViewModelImpl> = providerProvider

    override fun get(): AudioPlayerViewModel {
        val fragment = fragmentProvider.get()
        // Repeated calls for one fragment return the same AudioPlayerViewModelImpl. The wrapped
        // provider is used only when the fragment's store lacks one.
        return requireNotNull(androidx.lifecycle.ViewModelProvider(fragment, ViewModelFactoryWrapper(providerProvider)).get(AudioPlayerViewModelImpl::class.java))
    }
}
