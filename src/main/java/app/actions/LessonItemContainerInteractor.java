/*
 * Builds a LessonItemContainerViewModelImpl from six injected providers and asks each provider for
 * its dependency only when get is called. The constructor stores the providers once, in argument
 * order. get passes their values to the view model's constructor in that same order. The providers
 * are of two kinds: the project's own Provider and javax.inject.Provider.
 */
package app.actions;

import app.audio.playback.AudioPlayerViewModel;
import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.di.usersettings.UserSettingsRepository;
import app.user.repository.UserRepository;
import dropdown.DropDownNotificationViewModel;
import haptics.Vibrator2;

public final class LessonItemContainerInteractor implements Factory<LessonItemContainerViewModelImpl> {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final javax.inject.Provider<AudioPlayerViewModel> audioPlayerViewModelProvider;
    private final javax.inject.Provider<UserSettingsRepository> userSettingsRepositoryProvider;
    private final javax.inject.Provider<DropDownNotificationViewModel> dropdownNotificationViewModelProvider;
    private final Provider<Vibrator2> vibratorProvider;

    /**
     * The parameters are raw Provider types, so their element types are not checked here. The
     * argument order must match the field order: crash recorder, user repository, audio player
     * view model, user settings, dropdown notifications, vibrator.
     */
    public LessonItemContainerInteractor(
            Provider provider,
            Provider provider2,
            javax.inject.Provider provider3,
            javax.inject.Provider provider4,
            javax.inject.Provider provider5,
            Provider provider6
    ) {
        this.crashlyticsProvider = provider;
        this.userRepositoryProvider = provider2;
        this.audioPlayerViewModelProvider = provider3;
        this.userSettingsRepositoryProvider = provider4;
        this.dropdownNotificationViewModelProvider = provider5;
        this.vibratorProvider = provider6;
    }

    @Override // app.di.internal.Factory
    public LessonItemContainerViewModelImpl get() {
        // Every call builds a new view model and asks each provider again.
        return new LessonItemContainerViewModelImpl(
                this.crashlyticsProvider.get(),
                this.userRepositoryProvider.get(),
                this.audioPlayerViewModelProvider.get(),
                this.userSettingsRepositoryProvider.get(),
                this.dropdownNotificationViewModelProvider.get(),
                this.vibratorProvider.get()
        );
    }
}
