/*
 * Builds a new LessonResultStreakViewModelImpl each time get is called. The six dependencies are
 * fetched from their providers at that moment and passed to the constructor.
 */
package display;

import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.di.usersettings.UserSettingsRepository;
import app.event.bus.EventBus;
import app.streak.display.LessonResultStreakViewModelImpl;
import app.user.repository.UserRepository;
import haptics.Vibrator2;
import widget.pinning.WidgetPinHelper;

public final class LessonResultStreakPresenter implements Factory<LessonResultStreakViewModelImpl> {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;
    private final Provider<Vibrator2> vibratorProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<WidgetPinHelper> availabilityCheckerProvider;

    /**
     * The parameters are raw Provider types, so nothing checks their element types here. The
     * caller must pass them in the order of the fields they are stored in: recorder, user
     * repository, settings repository, vibrator, event bus, then WidgetPinHelper.
     */
    public LessonResultStreakPresenter(
            Provider provider,
            Provider provider2,
            Provider provider3,
            Provider provider4,
            Provider provider5,
            Provider provider6
    ) {
        this.crashlyticsProvider = provider;
        this.userRepositoryProvider = provider2;
        this.userSettingsRepositoryProvider = provider3;
        this.vibratorProvider = provider4;
        this.eventBusProvider = provider5;
        this.availabilityCheckerProvider = provider6;
    }

    @Override // app.di.internal.Factory
    public LessonResultStreakViewModelImpl get() {
        // The providers are read in the same order as the view model's constructor parameters.
        // Each call produces a new instance unless a provider returns a shared one.
        return new LessonResultStreakViewModelImpl(
                this.crashlyticsProvider.get(),
                this.userRepositoryProvider.get(),
                this.userSettingsRepositoryProvider.get(),
                this.vibratorProvider.get(),
                this.eventBusProvider.get(),
                this.availabilityCheckerProvider.get()
        );
    }
}
