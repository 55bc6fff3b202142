/*
 * Reacts to fetched notifications: a non-empty list passes its first item to the controller, and
 * an empty one marks notifications as fetched.
 */
package app.engagement

import com.belriria.student.model.notification.Notification

// Handles the notifications fetched in getNotifications
class NotificationsResultHandler(
    private val controller: UserEngagementControllerImpl
) : suspend (List<Notification>) -> Unit {
    override suspend fun invoke(value: List<Notification>) {
        if (value.isNotEmpty()) {
            // Only the first notification is handled; the rest are ignored.
            controller.handleNotification(value.first())
        } else {
            controller.tooltipStartConditions.value =
                controller.tooltipStartConditions.value.copy(notificationsFetched = true)
        }
    }
}
