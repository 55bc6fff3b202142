/*
 * Coroutine body that emits a navigate-to-classroom-tab event on the controller's event bus; the
 * scope argument is unused.
 */
package app.engagement

import app.event.bus.ClassroomEvent as Event
import kotlinx.coroutines.CoroutineScope

// Lambda for startup processed callback
class StartupProcessedLambda(
    private val controller: UserEngagementControllerImpl
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.eventBus.emit(Event.NavigateToClassroomTab)
    }
}
