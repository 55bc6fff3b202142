/*
 * Subscribes this view model to AssignmentsChanged events on the event bus, with a
 * MultiActionLambda as the handler.
 */
package assignments

import app.actions.MultiActionLambda
import app.event.bus.ClassroomEvent

@PublishedApi
internal suspend fun AssignmentsViewModelImpl.collectAssignmentsEvents() {
    eventBus.subscribe(ClassroomEvent.AssignmentsChanged::class, MultiActionLambda(this@collectAssignmentsEvents, 11))
}
