/*
 * Builds a NotificationViewModel on demand from six injected providers. The constructor only
 * stores the providers, and each call to get() asks every provider for its value and passes the
 * six values to the view model constructor. The raw Factory type means callers receive Object and
 * must cast it.
 */
package app.inappmessage;

import app.crashlytics.ExceptionRecorder;
import app.event.bus.EventBus;
import app.di.internal.Factory;
import app.di.internal.Provider;
import analytics.DataStore;
import app.user.repository.UserRepository;
import coroutines.CoroutineScope;
import notification.NotificationRepository;

public final class NotificationViewModelFactory implements Factory {
    private final Provider<ExceptionRecorder> crashlyticsProvider;

    private final Provider<DataStore> analyticsProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<CoroutineScope> coroutineScopeProvider;

    private final Provider<NotificationRepository> notificationRepositoryProvider;

    private final Provider<EventBus> eventBusProvider;

    /**
     * The analytics provider comes last here even though its field is declared second, so callers
     * must follow this parameter order rather than the field order.
     */
    public NotificationViewModelFactory(Provider<ExceptionRecorder> crashlyticsProvider,
                                        Provider<UserRepository> userRepositoryProvider,
                                        Provider<CoroutineScope> coroutineScopeProvider,
                                        Provider<NotificationRepository> notificationRepositoryProvider,
                                        Provider<EventBus> eventBusProvider,
                                        Provider<DataStore> analyticsProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // Each call asks every provider again and builds a new view model, with arguments in the
        // order crash recorder, user repository, scope, notification repository, event bus,
        // analytics.
        return new NotificationViewModel(crashlyticsProvider.get(), userRepositoryProvider.get(),
                coroutineScopeProvider.get(), notificationRepositoryProvider.get(),
                eventBusProvider.get(), analyticsProvider.get());
    }
}
