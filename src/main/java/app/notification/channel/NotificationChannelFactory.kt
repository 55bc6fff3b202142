package app.notification.channel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** The app's notification channel ("belriria") with the given user-visible name. */
object NotificationChannelFactory {
    @RequiresApi(Build.VERSION_CODES.O)
    fun create(name: String): NotificationChannel =
        NotificationChannel(NotificationChannelLookup.CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH)
}
