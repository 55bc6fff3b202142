/*
 * Hands the captured events and the response code to the Facebook SDK executor as a
 * DispatchRunnable, ignoring the event name and swallowing any exception raised while submitting.
 */
package app.dispatch2

import com.facebook.FacebookSdk

class EventExecutorFunction(val events: List<Map<String, Any?>>) : (String?, Int?) -> Unit {
    override fun invoke(eventName: String?, responseCode: Int?) {
        val task = DispatchRunnable(0, responseCode, events)
        try {
            FacebookSdk.getExecutor().execute(task)
        } catch (_: Exception) {
        }
    }
}
