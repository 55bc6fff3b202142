package app.push;

import H.t_2;

import android.content.Context;

import app.di.factories.AppForegroundCheckFactory;

public final class NotificationFactory implements Rb.b_2 {
    private final Rb.d_2<Boolean> isAppInForegroundProvider;
    private final Rb.d_2<Context> applicationContextProvider;
    private final Rb.d_2<t_2> notificationManagerProvider;

    @Override
    public Object get() {
        return new SystemNotifier(this.applicationContextProvider.get(), this.notificationManagerProvider.get(), this.isAppInForegroundProvider);
    }

    public NotificationFactory(Rb.d_2 provider, Rb.d_2 provider2, AppForegroundCheckFactory appForegroundCheckFactory) {
        this.applicationContextProvider = provider;
        this.notificationManagerProvider = provider2;
        this.isAppInForegroundProvider = appForegroundCheckFactory;
    }
}
