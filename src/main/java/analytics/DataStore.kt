/*
 * Declares a store of pending analytics events whose typed PendingEventParams keys make get and
 * update work on the event type each key names.
 */
package analytics

interface DataStore {
    fun <T : AnalyticsEvent> update(key: PendingEventParams<T>, transform: T.() -> T)
    fun <T : AnalyticsEvent> get(key: PendingEventParams<T>): T?
    fun delete(vararg keys: PendingEventParams<*>)
    fun insert(event: AnalyticsEvent)
    fun <T : AnalyticsEvent> remove(key: PendingEventParams<T>)
    fun insertAll(vararg events: AnalyticsEvent, allOrNothing: Boolean)
}
