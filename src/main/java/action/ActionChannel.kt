package action

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow

/**
 * One-shot events (navigation, dialogs, errors) that a view model sends to its screen.
 *
 * Every action sent is delivered once, to one collector, in the order it was sent; actions sent while no screen
 * collects wait until one does. Sending never suspends, so it can be done from plain functions.
 */
interface ActionChannel<T> : Flow<T> {

    /** Queues [action] for the screen. */
    fun send(action: T)

    /** Same as [send]. */
    fun dispatch(action: T) = send(action)

    /** Same as [send]. */
    fun trigger(action: T) = send(action)

    /** Same as [send]. */
    fun post(action: T) = send(action)

    /** Same as [send]. */
    fun sendEvent(action: T) = send(action)

    /** Same as [send]; never blocks, the channel has no capacity limit. */
    fun sendBlocking(action: T) = send(action)

    /** Same as [send]; always succeeds, the channel has no capacity limit. */
    fun trySend(action: T) = send(action)

    /** Same as [send]; always succeeds, the channel has no capacity limit. */
    fun offer(action: T) = send(action)

    /** Same as [send]. */
    fun emit(action: T) = send(action)

    /** Same as [send]; always succeeds, the channel has no capacity limit. */
    fun tryEmit(action: T) = send(action)

    /** The actions as a flow (the channel itself is one). */
    fun subscribe(): Flow<T> = this
}

/** Creates the action channel of [viewModel]; it is closed when the view model is cleared. */
fun <T> ActionChannel(viewModel: ViewModel): ActionChannel<T> = EventChannel(viewModel)
