/*
 * Creates a NotificationRepositoryImpl from a notification API provider and an exception recorder
 * provider. Both providers are held unresolved and only called inside get(), so each get() call
 * builds a new repository from their results at that moment.
 */
package notification;

import api.NotificationApi;
import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;

public final class NotificationRepositoryFactory implements Factory {
    private final Provider<NotificationApi> notificationApiProvider;
    private final Provider<ExceptionRecorder> crashlyticsProvider;

    public NotificationRepositoryFactory(Provider<NotificationApi> notificationApiProvider, Provider<ExceptionRecorder> crashlyticsProvider) {
        this.notificationApiProvider = notificationApiProvider;
        this.crashlyticsProvider = crashlyticsProvider;
    }

    @Override
    public final Object get() {
        return new NotificationRepositoryImpl(this.notificationApiProvider.get(), this.crashlyticsProvider.get());
    }
}
