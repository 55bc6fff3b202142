package app.engagement

import com.belriria.student.model.notification.Notification

// Handles the notifications fetched in getNotifications
class NotificationsResultHandler(
    private val controller: UserEngagementControllerImpl
) : suspend (List<Notification>) -> Unit {
    override suspend fun invoke(value: List<Notification>) {
        if (value.isNotEmpty()) {
            controller.handleNotification(value.first())
        } else {
            controller.tooltipStartConditionsState.value =
                controller.tooltipStartConditionsState.value.copy(notificationsFetched = true)
        }
    }
}
