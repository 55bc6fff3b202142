package app.event.bus

import kotlin.reflect.KClass

/** Delivers [ClassroomEvent]s to every subscriber that is collecting when they are emitted. */
abstract class EventBus {

    /** Sends [event] to the current subscribers of its class. */
    abstract suspend fun emit(event: ClassroomEvent)

    /**
     * Runs [action] for each event of [eventClass] (or of a subclass) emitted from now on. Suspends until the
     * calling coroutine is cancelled.
     */
    abstract suspend fun <T : ClassroomEvent> subscribe(eventClass: KClass<T>, action: suspend () -> Unit)

    /** Same as `subscribe(T::class, action)`. */
    suspend inline fun <reified T : ClassroomEvent> subscribe(noinline action: suspend () -> Unit) =
        subscribe(T::class, action)
}
