/*
 * Clears notifications when this work runs. The factory hands one NotificationManagerCompat to
 * each worker, and doWork cancels through it and reports success.
 */
package com.belriria.student.worker.streak.count_down_push

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import factory.AppWorkerFactory

class StreakCountDownClearWorker(
    private val appContext: Context,
    private val params: WorkerParameters,
    private val notificationManager: NotificationManagerCompat
): CoroutineWorker(
    appContext, params
) {
    class StreakCountDownClearWorkerFactory(
        private val notificationManager: NotificationManagerCompat
    ): AppWorkerFactory {
        override fun createWorker(
            appContext: Context,
            params: WorkerParameters
        ): ListenableWorker = StreakCountDownClearWorker(
            appContext, params, notificationManager
        )
    }

    override suspend fun doWork(): Result {
        // cancelAll removes every notification this app currently shows, not only the streak
        // countdown. The worker never fails or retries.
        notificationManager.cancelAll()
        return Result.success()
    }

}
