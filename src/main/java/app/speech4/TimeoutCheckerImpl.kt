/*
 * Starts a one-shot four-second timer in a fresh IO coroutine that calls the handler unless it is
 * cancelled first.
 */
package app.speech4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TimeoutCheckerImpl : TimeoutChecker {

    private var timeoutJob: Job? = null

    override fun startLookingForTimeout(timeoutHandler: TimeoutHandler) {
        // Only the newest job is kept, so starting again without cancelling leaves the earlier
        // timer running.
        timeoutJob = CoroutineScope(Dispatchers.IO)
            .launch {
                delay(4000)
                // This runs on an IO dispatcher thread, not the main thread.
                timeoutHandler.onTimeout()
            }
    }

    override fun cancelTimeout() {
        timeoutJob?.cancel()
        timeoutJob = null
    }
}
