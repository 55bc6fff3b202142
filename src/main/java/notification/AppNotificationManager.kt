package notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Tells whether the user lets the app post notifications. */
class AppNotificationManager(private val context: Context) {

    fun areNotificationsEnabled(): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
}
