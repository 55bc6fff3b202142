/*
 * Dagger factory that creates a SystemNotifier on each get. The application context and
 * notification manager are resolved at that moment. The foreground check is handed over as a
 * provider, not a value, so the notifier can ask whether the app is in the foreground each time it
 * needs to.
 */
package app.push;

import androidx.core.app.NotificationManagerCompat;

import android.content.Context;

import app.di.factories.AppForegroundCheckFactory;

public final class NotificationFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider<Boolean> isAppInForegroundProvider;
    private final dagger.internal.Provider<Context> applicationContextProvider;
    private final dagger.internal.Provider<NotificationManagerCompat> notificationManagerProvider;

    @Override
    public Object get() {
        return new SystemNotifier(this.applicationContextProvider.get(), this.notificationManagerProvider.get(), this.isAppInForegroundProvider);
    }

    public NotificationFactory(dagger.internal.Provider provider, dagger.internal.Provider provider2, AppForegroundCheckFactory appForegroundCheckFactory) {
        this.applicationContextProvider = provider;
        this.notificationManagerProvider = provider2;
        this.isAppInForegroundProvider = appForegroundCheckFactory;
    }
}
