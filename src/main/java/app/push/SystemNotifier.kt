/*
 * Shows incoming notifications as system notifications only while the app is not in the
 * foreground, and clears every posted notification when the observed lifecycle starts.
 * postNotification creates the channel on API 26 and above. It then builds the notification only
 * if the post-notifications permission is granted; otherwise the notification is silently dropped.
 * Tapping the notification launches the app with a startup action chosen from the notification
 * type.
 */
package app.push

import action.NotificationType
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.app.PendingIntent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import launcher.ActivityLauncher
import app.notification.channel.ChannelSupport
import app.notification.channel.NotificationChannelFactory
import javax.inject.Provider
import com.belriria.student.R
import com.belriria.student.feature.onboarding.StartupAction
import com.belriria.student.model.notification.Notification

class SystemNotifier(
    private val applicationContext: Context,
    private val notificationManager: NotificationManagerCompat,
    private val isAppInForeground: Provider<Boolean>
) : NotificationHandler {

    /**
     * Only onStart has work; the other lifecycle callbacks do nothing.
     */
    override fun onCreate(owner: LifecycleOwner) = Unit

    override fun onResume(owner: LifecycleOwner) = Unit

    override fun onPause(owner: LifecycleOwner) = Unit

    override fun onStop(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) = Unit

    // Clears the posted notifications once the app is started.
    override fun onStart(owner: LifecycleOwner) {
        notificationManager.cancelAll()
    }

    override fun postNotification(notification: Notification) {
        // The provider is read on each call, so the foreground state is the current one at posting
        // time.
        if (isAppInForeground.get().not()) {
            if (Build.VERSION.SDK_INT >= 26) {
                val channelId = applicationContext.getString(R.string.b2c_belriria_notification_channel_id)
                ChannelSupport.prepare()
                val channel = NotificationChannelFactory.create(channelId)
                notificationManager.createNotificationChannel(channel)
            }

            if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val builder = NotificationCompat.Builder(applicationContext, "belriria")
                builder.setContentTitle(notification.title)
                builder.setContentText(notification.message)
                builder.setColor(ContextCompat.getColor(applicationContext, R.color.nightBlue))
                builder.setSmallIcon(R.drawable.push_app_logo_2_no_bg)
                builder.setLargeIcon(
                    BitmapFactory.decodeResource(
                        applicationContext.getResources(),
                        R.drawable.belriria_app_logo
                    )
                )

                // Big text style shows the full message when the notification is expanded, not
                // just the single collapsed line.
                val bts = NotificationCompat.BigTextStyle()
                bts.bigText(notification.message)
                builder.setStyle(bts)

                // Classroom messages open the classroom tab and sales open the shop. Any other
                // type launches with no startup action.
                val startupAction: StartupAction? = when (notification.type) {
                    NotificationType.CLASSROOM_MESSAGE -> StartupAction.ShowClassroomTab
                    NotificationType.SALES -> StartupAction.OpenShop
                    else -> null
                }

                val intent = ActivityLauncher.intentFor(applicationContext, null, startupAction)

                // The request code is constant, so with FLAG_UPDATE_CURRENT a later notification
                // whose intent differs only in extras overwrites the startup action of one still
                // shown.
                builder.setContentIntent(
                    PendingIntent.getActivity(
                        applicationContext,
                        8645,
                        intent,
                        if (Build.VERSION.SDK_INT >= 23) {
                            // FLAG_IMMUTABLE exists from API 23, and from API 31 onward a
                            // mutability flag must be given.
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                    )
                )

                builder.setAutoCancel(true)

                // Posting with an id that is already shown replaces that notification.
                notificationManager.notify(
                    notification.id.toInt(),
                    builder.build()
                )
            }
        }
    }
}
