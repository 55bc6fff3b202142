/*
 * Builds a new LessonContentViewModelImpl on every get call from four providers: an exception
 * recorder, a user repository, a YouTube player view model and an audio player view model. This
 * class keeps no instance of its own, so whether dependencies are shared between calls is decided
 * by the providers.
 */
package dashboard.lesson.content;

import app.audio.playback.AudioPlayerViewModel;
import app.crashlytics.ExceptionRecorder;
import app.di.factories.AudioPlayerViewModelFactory;
import app.di.factories.YouTubePlayerViewModelFactory;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.user.repository.UserRepository;
import youtube.player.DalsaLixLessonViewModelBase;

public final class PlayerViewModelFactory implements Factory {
    private final Provider<AudioPlayerViewModel> audioPlayerViewModelProvider;
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<DalsaLixLessonViewModelBase> youTubePlayerViewModelProvider;

    /**
     * The two concrete factory parameters are stored in Provider fields, so those factory types
     * must implement Provider. The first two parameters are raw, so their element types are not
     * checked at compile time.
     */
    public PlayerViewModelFactory(Provider crashlyticsProvider, Provider userRepositoryProvider, YouTubePlayerViewModelFactory youTubePlayerViewModelProvider, AudioPlayerViewModelFactory audioPlayerViewModelProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.youTubePlayerViewModelProvider = youTubePlayerViewModelProvider;
        this.audioPlayerViewModelProvider = audioPlayerViewModelProvider;
    }

    @Override
    public final Object get() {
        // Java evaluates arguments left to right, so the providers are asked in the order
        // recorder, user repository, YouTube, then audio.
        return new LessonContentViewModelImpl(this.crashlyticsProvider.get(), this.userRepositoryProvider.get(), this.youTubePlayerViewModelProvider.get(), this.audioPlayerViewModelProvider.get());
    }
}
