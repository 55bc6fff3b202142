/*
 * Factory whose get builds a new StreakWidgetIntroViewModel from five providers, reading each one
 * per call and passing their values in constructor order.
 */
package streak;

import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.di.usersettings.UserSettingsRepository;
import app.event.bus.EventBus;
import app.user.repository.UserRepository;
import streak.intro.widget.StreakWidgetIntroViewModel;
import widget.pinning.WidgetPinHelper;

public final class StreakWidgetIntroViewModelProvider implements Factory<StreakWidgetIntroViewModel> {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;
    private final Provider<EventBus> eventBusProvider;
    /**
     * Supplies the WidgetPinHelper, the fifth view model argument.
     */
    private final Provider<WidgetPinHelper> widgetAvailabilityCheckerProvider;

    /**
     * The raw providers go into typed fields unchecked, so callers must keep this order: crash
     * recorder, user repository, user settings, event bus, widget pin helper; a swap shows up only
     * when get runs.
     */
    public StreakWidgetIntroViewModelProvider(
            Provider provider,
            Provider provider2,
            Provider provider3,
            Provider provider4,
            Provider provider5
    ) {
        this.crashlyticsProvider = provider;
        this.userRepositoryProvider = provider2;
        this.userSettingsRepositoryProvider = provider3;
        this.eventBusProvider = provider4;
        this.widgetAvailabilityCheckerProvider = provider5;
    }

    @Override // app.di.internal.Factory
    public StreakWidgetIntroViewModel get() {
        // No instance is kept, so each call yields a distinct view model.
        return new StreakWidgetIntroViewModel(
                this.crashlyticsProvider.get(),
                this.userRepositoryProvider.get(),
                this.userSettingsRepositoryProvider.get(),
                this.eventBusProvider.get(),
                this.widgetAvailabilityCheckerProvider.get()
        );
    }
}
