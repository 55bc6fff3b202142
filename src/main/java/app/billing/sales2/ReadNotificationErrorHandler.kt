/*
 * Notification-read error handler that ignores both the collector and the error, and always
 * returns false.
 */
package app.billing.sales2

import kotlinx.coroutines.flow.FlowCollector

class ReadNotificationErrorHandler : suspend (FlowCollector<*>, Throwable) -> Boolean {
    override suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable): Boolean {
        return false
    }
}
