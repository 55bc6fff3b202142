package action

import androidx.lifecycle.ViewModel
import java.io.Closeable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The [ActionChannel] of a view model: an unbounded channel, so [send] never suspends or drops an action. Each
 * action goes to one collector (a screen that stops collecting, e.g. while stopped, leaves the rest queued for the
 * next one). The channel is closed when [viewModel] is cleared, which ends the collectors.
 */
open class EventChannel<T>(viewModel: ViewModel) : ActionChannel<T> {

    private val channel = Channel<T>(Channel.UNLIMITED)

    private val actions = channel.receiveAsFlow()

    init {
        viewModel.addCloseable(Closeable { channel.close() })
    }

    override fun send(action: T) {
        // Fails only once the view model is cleared; an action sent then has no screen left to go to
        channel.trySend(action)
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        actions.collect(collector)
    }
}
