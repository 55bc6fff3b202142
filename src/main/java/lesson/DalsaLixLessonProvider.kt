package lesson

import app.crashlytics.ExceptionRecorder
import app.di.internal.Factory
import app.user.repository.UserRepository
import javax.inject.Provider
import youtube.player.DalsaLixLessonViewModel

/**
 * Creates the [DalsaLixLessonViewModel] (the YouTube lesson player state of a fill-the-gap screen) from the injected providers.
 *
 * It is handed to the view model factories both as the project's and as Dagger's provider.
 */
class DalsaLixLessonProvider(
    private val crashlyticsProvider: Provider<ExceptionRecorder>,
    private val userRepositoryProvider: Provider<UserRepository>,
) : Factory<DalsaLixLessonViewModel>, dagger.internal.Factory<DalsaLixLessonViewModel> {

    override fun get(): DalsaLixLessonViewModel =
        DalsaLixLessonViewModel(crashlyticsProvider.get(), userRepositoryProvider.get())
}
