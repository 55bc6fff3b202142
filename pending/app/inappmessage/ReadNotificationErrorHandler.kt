package app.inappmessage

import kotlinx.coroutines.flow.FlowCollector

// Ignores failures of marking the message as read.
class ReadNotificationErrorHandler : suspend FlowCollector<*>.(Throwable) -> Boolean {
    override suspend fun invoke(collector: FlowCollector<*>, exception: Throwable): Boolean {
        return false
    }
}
