/*
 * Lifecycle observer that also accepts notifications to show to the user.
 */
package app.push

import androidx.lifecycle.DefaultLifecycleObserver
import com.belriria.student.model.notification.Notification

interface NotificationHandler : DefaultLifecycleObserver {
    fun postNotification(notification: Notification)
}
