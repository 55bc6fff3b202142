/*
 * Passes a tooltip start conditions value downstream only when lesson content is loaded and
 * notifications are fetched, and drops it otherwise.
 */
package app.engagement

import app.engagement.UserEngagementControllerImpl.TooltipStartConditions
import kotlinx.coroutines.flow.FlowCollector

// Custom FlowCollector for filtering
class FilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values of any other type fail this cast.
        val conditions = value as TooltipStartConditions
        if (conditions.lessonContentLoaded && conditions.notificationsFetched) {
            downstream.emit(value)
        }
    }
}
