package com.belriria.student.worker.streak.count_down_push;

import app.notification.AppNotificationManager;
import app.timer.TimeSource;

import app.di.internal.Factory;
import app.di.internal.Provider;

public final class StreakCountDownWorkerFactory implements Factory {
    private final Provider<TimeSource> timeProvider;
    private final Provider<AppNotificationManager> notificationManagerProvider;

    public StreakCountDownWorkerFactory(Provider<AppNotificationManager> notificationManagerProvider, Provider<TimeSource> timeProvider) {
        this.notificationManagerProvider = notificationManagerProvider;
        this.timeProvider = timeProvider;
    }

    @Override
    public final Object get() {
        return new StreakCountDownWorker.StreakCountDownWorkerFactory(
                this.notificationManagerProvider.get(),
                this.timeProvider.get());
    }
}
