/*
 * Dependency-injection factory for LessonSharedViewModelImpl: the constructor stores fourteen
 * providers, and get pulls one value from each and passes them to a new view model. Nothing is
 * cached here, so every get builds a fresh view model and resolves its dependencies at that
 * moment, not when the factory is built. Arguments reach the view model in constructor-parameter
 * order, which differs from the field declaration order below.
 */
package app.lesson.action;

import app.audio.playback.AudioPlayer;
import app.audio.playback.VolumeMonitor;
import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.di.streak.StreakWidgetRefreshScheduler;
import app.di.usersettings.UserSettingsRepository;
import lesson.LessonRepository;
import app.settings.AppSettingsRepository;
import app.timer.ExpressionListStreams;
import app.timer.TimeSource;
import analytics.DataStore;
import app.user.repository.UserRepository;
import w8.StreakCountDownScheduler;

public final class FragmentViewModelFactory implements Factory<LessonSharedViewModelImpl> {
    private final Provider<DataStore> analyticsProvider;
    private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;
    private final Provider<AudioPlayer> audioPlayerProvider;
    private final Provider<VolumeMonitor> audioVolumeProvider;
    /**
     * Two providers share the type Provider<String>, so the compiler cannot catch them being
     * swapped; the correct-validation sound must stay the seventh constructor argument and the
     * seventh view model argument.
     */
    private final Provider<String> correctValidationSoundProvider;
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    /**
     * Eighth in both argument lists; its position matters for the same reason as the
     * correct-validation sound provider's.
     */
    private final Provider<String> incorrectValidationSoundProvider;
    private final Provider<ExpressionListStreams> zenreRiaProvider;
    private final Provider<LessonRepository> lessonRepositoryProvider;
    private final Provider<StreakWidgetRefreshScheduler> streakWidgetRefreshSchedulerProvider;
    private final Provider<StreakCountDownScheduler> streakCountDownSchedulerProvider;
    private final Provider<TimeSource> timeProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

    /**
     * Each parameter is stored in the field of matching meaning, numbered in the view model's own
     * parameter order, so adding a dependency means changing this list, the fields and get
     * together.
     */
    public FragmentViewModelFactory(
            Provider<ExceptionRecorder> provider,
            Provider<UserRepository> provider2,
            Provider<LessonRepository> provider3,
            Provider<AudioPlayer> provider4,
            Provider<UserSettingsRepository> provider5,
            Provider<AppSettingsRepository> provider6,
            Provider<String> provider7,
            Provider<String> provider8,
            Provider<ExpressionListStreams> provider9,
            Provider<DataStore> provider10,
            Provider<VolumeMonitor> provider11,
            Provider<TimeSource> provider12,
            Provider<StreakWidgetRefreshScheduler> provider13,
            Provider<StreakCountDownScheduler> provider14
    ) {
        this.crashlyticsProvider = provider;
        this.userRepositoryProvider = provider2;
        this.lessonRepositoryProvider = provider3;
        this.audioPlayerProvider = provider4;
        this.userSettingsRepositoryProvider = provider5;
        this.appSettingsRepositoryProvider = provider6;
        this.correctValidationSoundProvider = provider7;
        this.incorrectValidationSoundProvider = provider8;
        this.zenreRiaProvider = provider9;
        this.analyticsProvider = provider10;
        this.audioVolumeProvider = provider11;
        this.timeProvider = provider12;
        this.streakWidgetRefreshSchedulerProvider = provider13;
        this.streakCountDownSchedulerProvider = provider14;
    }

    /**
     * Calls get on each provider in turn, in constructor-parameter order; a provider that throws
     * stops construction, and no view model is returned.
     */
    @Override
    public LessonSharedViewModelImpl get() {
        return new LessonSharedViewModelImpl(
                this.crashlyticsProvider.get(),
                this.userRepositoryProvider.get(),
                this.lessonRepositoryProvider.get(),
                this.audioPlayerProvider.get(),
                this.userSettingsRepositoryProvider.get(),
                this.appSettingsRepositoryProvider.get(),
                this.correctValidationSoundProvider.get(),
                this.incorrectValidationSoundProvider.get(),
                this.zenreRiaProvider.get(),
                this.analyticsProvider.get(),
                this.audioVolumeProvider.get(),
                this.timeProvider.get(),
                this.streakWidgetRefreshSchedulerProvider.get(),
                this.streakCountDownSchedulerProvider.get()
        );
    }
}
