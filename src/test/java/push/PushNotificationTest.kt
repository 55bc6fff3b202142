/*
 * Makes the app look backgrounded by giving the shadow ActivityManager a single process entry for
 * this app with cached importance. It then builds the push service with Robolectric and hands it a
 * data-only message. After a wait it reads the notifications posted to the shadow
 * NotificationManager.
 */
package push

import android.Manifest
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Process
import com.belriria.student.push.PushNotificationService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartScreen

/** A push message that arrives while the app is in the background is shown as a system notification. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @Test
    fun aPushMessageInTheBackgroundPostsANotification() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The entry uses this process's own package name and pid, and the uid is set below, so it
        // describes this app.
        val background = ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), null)
            .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED; uid = Process.myUid() }
        // The only running process listed is this one, marked as cached and so not in the
        // foreground.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(listOf(background))
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()
        // The message carries data fields only, so the title and text come from the subject and
        // message entries.
        service.onMessageReceived(
            RemoteMessage.Builder("belriria@fcm").addData("notification_id", "7").addData("subject", "New homework")
                .addData("message", "Your teacher set a new exercise.").addData("notification_type", "1").build()
        )
        // Lets the service finish posting before the notifications are read.
        StartScreen.idle(500)

        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // Exactly one notification, whose title is the subject and whose text is the message.
        assertEquals(listOf("New homework" to "Your teacher set a new exercise."), posted.map {
            it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() to it.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
