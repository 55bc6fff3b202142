/*
 * Declares notification operations as Flows: loading notifications for a dismissal scope, and
 * marking one notification read.
 */
package notification

import action.DismissalScope
import com.belriria.student.model.notification.Notification
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {

    fun getNotifications(filter: DismissalScope): Flow<List<Notification>>

    fun readNotification(notificationId: Long): Flow<Unit>
}
