package institutional.login

import kotlinx.coroutines.flow.FlowCollector

// Error handler of the email verification poll; it always answers false.
class FlowErrorHandler : suspend (FlowCollector<*>, Throwable) -> Boolean {
    /**
     * Neither argument is read, so every error type is treated alike.
     */
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable): Boolean = false
}
