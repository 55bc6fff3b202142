/*
 * Supplies the nested count-down worker factory with a notification manager and a time source,
 * both resolved from their providers on each get() call rather than at construction.
 */
package com.belriria.student.worker.streak.count_down_push;

import androidx.core.app.NotificationManagerCompat;
import app.timer.TimeSource;

import app.di.internal.Factory;
import app.di.internal.Provider;

public final class StreakCountDownWorkerFactory implements Factory {
    private final Provider<TimeSource> timeProvider;
    private final Provider<NotificationManagerCompat> notificationManagerProvider;

    public StreakCountDownWorkerFactory(Provider<NotificationManagerCompat> notificationManagerProvider, Provider<TimeSource> timeProvider) {
        this.notificationManagerProvider = notificationManagerProvider;
        this.timeProvider = timeProvider;
    }

    @Override
    public final Object get() {
        // The arguments go in as notification manager, then time source, which matches the
        // constructor's parameter order rather than the order the fields are declared.
        return new StreakCountDownWorker.StreakCountDownWorkerFactory(
                this.notificationManagerProvider.get(),
                this.timeProvider.get());
    }
}
