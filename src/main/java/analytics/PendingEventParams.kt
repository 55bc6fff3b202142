/*
 * Identifies pending events by class plus an optional key, compared with a lesson type or a login
 * method value.
 */
package analytics

import kotlin.reflect.KClass

data class PendingEventParams<T : AnalyticsEvent>(
    val typeClass: KClass<T>,
    val key: Any?,
)
