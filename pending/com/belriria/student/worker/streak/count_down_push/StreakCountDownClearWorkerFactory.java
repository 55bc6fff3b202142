package com.belriria.student.worker.streak.count_down_push;

import app.notification.AppNotificationManager;

import app.di.internal.Factory;
import app.di.internal.Provider;

public final class StreakCountDownClearWorkerFactory implements Factory {
    private final Provider<AppNotificationManager> notificationManagerProvider;

    public StreakCountDownClearWorkerFactory(Provider<AppNotificationManager> notificationManagerProvider) {
        this.notificationManagerProvider = notificationManagerProvider;
    }

    @Override
    public final Object get() {
        return new StreakCountDownClearWorker.StreakCountDownClearWorkerFactory(this.notificationManagerProvider.get());
    }
}
