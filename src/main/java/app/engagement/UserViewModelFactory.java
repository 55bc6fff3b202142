/*
 * Builds a UserEngagementControllerImpl from five injected providers. The providers are stored at
 * construction and only resolved inside get(), so each get() call fetches the dependencies then
 * and constructs a new controller, returned as a plain Object to fit the Factory interface.
 */
package app.engagement;

import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.di.usersettings.UserSettingsRepository;
import app.di.usersettings.UserSettingsRepositoryFactory;
import app.event.bus.EventBus;
import app.user.repository.UserRepository;
import notification.NotificationRepository;

public final class UserViewModelFactory implements Factory {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<NotificationRepository> notificationRepositoryProvider;
    private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;
    private final Provider<EventBus> eventBusProvider;

    public UserViewModelFactory(Provider crashlyticsProvider, Provider userRepositoryProvider, Provider notificationRepositoryProvider, UserSettingsRepositoryFactory userSettingsRepositoryProvider, Provider eventBusProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        // The settings factory arrives as a concrete UserSettingsRepositoryFactory but is kept
        // behind a raw Provider cast, so get() resolves it the same way as the other four
        // dependencies.
        this.userSettingsRepositoryProvider = (Provider) userSettingsRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public final Object get() {
        // Dependencies are fetched in the order of the controller's constructor parameters, one
        // provider call each per get(), with nothing cached between calls.
        ExceptionRecorder exceptionRecorder = this.crashlyticsProvider.get();
        UserRepository userRepository = this.userRepositoryProvider.get();
        NotificationRepository notificationRepository = this.notificationRepositoryProvider.get();
        UserSettingsRepository userSettingsRepository = this.userSettingsRepositoryProvider.get();
        EventBus eventBus = this.eventBusProvider.get();
        return new UserEngagementControllerImpl(exceptionRecorder, userRepository, notificationRepository, userSettingsRepository, eventBus);
    }
}
