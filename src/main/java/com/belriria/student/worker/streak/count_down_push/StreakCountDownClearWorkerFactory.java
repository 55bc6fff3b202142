/*
 * Produces the nested clear-worker factory: each get() call asks the stored provider for a
 * NotificationManagerCompat and wraps it in a new factory instance, so this class keeps no
 * notification manager between calls.
 */
package com.belriria.student.worker.streak.count_down_push;

import androidx.core.app.NotificationManagerCompat;

import app.di.internal.Factory;
import app.di.internal.Provider;

public final class StreakCountDownClearWorkerFactory implements Factory {
    private final Provider<NotificationManagerCompat> notificationManagerProvider;

    public StreakCountDownClearWorkerFactory(Provider<NotificationManagerCompat> notificationManagerProvider) {
        this.notificationManagerProvider = notificationManagerProvider;
    }

    @Override
    public final Object get() {
        return new StreakCountDownClearWorker.StreakCountDownClearWorkerFactory(this.notificationManagerProvider.get());
    }
}
