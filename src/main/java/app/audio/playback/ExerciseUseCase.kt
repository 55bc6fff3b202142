package app.audio.playback

import app.crashlytics.ExceptionRecorder
import app.di.internal.Factory
import app.user.repository.UserRepository
import haptics.Vibrator2
import javax.inject.Provider

/**
 * Creates the [AudioPlayerViewModelImpl] of an exercise screen from the injected providers.
 *
 * It is handed to the view model factories both as the project's and as Dagger's provider.
 */
class ExerciseUseCase(
    private val crashlyticsProvider: Provider<ExceptionRecorder>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val audioPlayerProvider: Provider<AudioPlayer>,
    private val vibratorProvider: Provider<Vibrator2>,
) : Factory<AudioPlayerViewModelImpl>, dagger.internal.Factory<AudioPlayerViewModelImpl> {

    override fun get(): AudioPlayerViewModelImpl =
        AudioPlayerViewModelImpl(
            crashlyticsProvider.get(),
            userRepositoryProvider.get(),
            audioPlayerProvider.get(),
            vibratorProvider.get(),
        )
}
