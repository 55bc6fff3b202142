/*
 * Posts a high-priority notification that counts down to the streak end time given as
 * "end_timestamp". doWork stops with success and posts nothing when that time is missing or
 * already past, or when notification permission is denied. Otherwise it makes sure a channel
 * exists, picks a random matching title and description, and attaches a tap intent that opens the
 * app.
 */
package com.belriria.student.worker.streak.count_down_push

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.notification.channel.ChannelSupport
import app.notification.channel.NotificationChannelFactory
import app.notification.channel.NotificationChannelLookup
import com.belriria.student.R
import factory.AppWorkerFactory
import launcher.ActivityLauncher
import app.timer.TimeSource
import kotlin.math.max

class StreakCountDownWorker(
    private val appContext: Context,
    private val params: WorkerParameters,
    private val notificationManager: NotificationManagerCompat,
    private val timeProvider: TimeSource
): CoroutineWorker(
    appContext, params
) {

    class StreakCountDownWorkerFactory(
        private val notificationManager: NotificationManagerCompat,
        private val timeProvider: TimeSource
    ): AppWorkerFactory {
        override fun createWorker(
            appContext: Context,
            params: WorkerParameters
        ): ListenableWorker = StreakCountDownWorker(
            appContext, params, notificationManager, timeProvider
        )
    }

    /**
     * MissingPermission is suppressed because doWork checks POST_NOTIFICATIONS itself before
     * calling notify.
     */
    @SuppressLint("MissingPermission")
    override suspend fun doWork(): Result {
        val endTimestamp = params.inputData.getLong("end_timestamp", 0L)
        // The default 0 means the input was absent. Returning success keeps WorkManager from
        // retrying a countdown that cannot be shown.
        if(endTimestamp<=0) return Result.success()
        val now = timeProvider.now()
        val remaining = endTimestamp-now
        // Example: an end of 1000 and a now of 400 give a remaining of 600. If now is 1200, the
        // streak has already ended and nothing is posted.
        if(remaining<=0) return Result.success()

        val hasPermission = ContextCompat.checkSelfPermission(appContext, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
        if(!hasPermission) return Result.success()

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            val notificationManager = appContext
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created only when the lookup finds none, so repeat runs do not
            // recreate it.
            val channel = NotificationChannelLookup.findChannel(notificationManager)
            if(channel==null) {
                val name = appContext.getString(R.string.appNotificationName)
                ChannelSupport.prepare()
                notificationManager.createNotificationChannel(
                    NotificationChannelFactory.create(name)
                )
            }
        }

        val temporaryStreakTitleResources = appContext.resources.getStringArray(R.array.temporary_streak_title)
        val temporaryStreakDescriptionResources = appContext.resources.getStringArray(R.array.temporary_streak_description)
        // One random index reads both arrays, so the description array needs at least as many
        // entries as the title array. An empty title array makes random() throw.
        val indexRange = 0..temporaryStreakTitleResources.lastIndex
        val randomIndex = indexRange.random()
        val title = temporaryStreakTitleResources[randomIndex]
        val description = temporaryStreakDescriptionResources[randomIndex]

        val notificationBuilder = NotificationCompat.Builder(appContext, "belriria")
            .setSmallIcon(R.drawable.ic_push)
            .setLargeIcon(BitmapFactory.decodeResource(appContext.resources, R.drawable.ic_push_big))
            .setColor(ContextCompat.getColor(appContext, R.color.primary))
            .setContentTitle(title)
            .setContentText(description)
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(description)
            )

        val intent = ActivityLauncher.createIntent(appContext, null, null)
        // FLAG_IMMUTABLE is only available from API 23. With a fixed request code,
        // FLAG_UPDATE_CURRENT makes every run reuse and refresh the same pending intent.
        val pendingIntentFlags = if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M)
            PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        val content = PendingIntent.getActivity(
            appContext, PENDING_INTENT_REQUEST_CODE,
            intent, pendingIntentFlags
        )
        notificationBuilder.setContentIntent(content)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        notificationBuilder.setShowWhen(true)
        // With the chronometer on, the shown timestamp becomes a running timer based on the when
        // value set below.
        notificationBuilder.setUsesChronometer(true)

        // Shows the time left as a countdown instead of the elapsed time.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // When the builder has no extras bundle yet, a new one is attached first so the
            // countdown flag lands in the builder's own extras.
            val extras = notificationBuilder.extras?: Bundle()
            if(notificationBuilder.extras==null) notificationBuilder.setExtras(extras)
            extras.putBoolean(Notification.EXTRA_CHRONOMETER_COUNT_DOWN, true)
        }
        // Remaining is already positive here, so this equals endTimestamp. With a now of 400 and a
        // remaining of 600, the timer counts down to 1000.
        notificationBuilder.setWhen(now+max(0L, remaining))

        // The fixed id makes each post replace the previous countdown instead of stacking another
        // one.
        notificationManager.notify(34512, notificationBuilder.build())
        return Result.success()
    }


    companion object {
        private const val PENDING_INTENT_REQUEST_CODE = 8646
    }
}
