package app.notification.channel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** Finds the app's notification channel, null when it was not created yet. */
object NotificationChannelLookup {
    const val CHANNEL_ID = "belriria"

    @RequiresApi(Build.VERSION_CODES.O)
    fun findChannel(notificationManager: NotificationManager): NotificationChannel? =
        notificationManager.getNotificationChannel(CHANNEL_ID)
}
