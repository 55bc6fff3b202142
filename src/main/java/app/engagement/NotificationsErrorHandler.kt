package app.engagement

import com.belriria.student.model.notification.Notification
import kotlinx.coroutines.flow.FlowCollector

// Error handler in getNotifications that marks the notifications as fetched
class NotificationsErrorHandler(
    private val controller: UserEngagementControllerImpl
) : suspend (FlowCollector<List<Notification>>, Throwable) -> Boolean {
    override suspend fun invoke(collector: FlowCollector<List<Notification>>, e: Throwable): Boolean {
        // Sets notifications as fetched even on failure, so FilterCollector can still let tooltips
        // start.
        controller.tooltipStartConditions.value =
            controller.tooltipStartConditions.value.copy(notificationsFetched = true)
        // The failure is handled here, so it is not passed on
        return false
    }
}
