package app.event.bus

import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter

/** The app's [EventBus]: a hot flow without replay, so an event reaches only the subscribers of the moment. */
class EventBusImpl : EventBus() {

    private val events = MutableSharedFlow<ClassroomEvent>(extraBufferCapacity = 64)

    override suspend fun emit(event: ClassroomEvent) {
        events.emit(event)
    }

    override suspend fun <T : ClassroomEvent> subscribe(eventClass: KClass<T>, action: suspend () -> Unit) {
        events.filter { eventClass.isInstance(it) }.collect { action() }
    }
}
