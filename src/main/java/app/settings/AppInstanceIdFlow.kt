/*
 * Wraps a settings flow, and the constructor used picks how collect works. Given a repository,
 * each snapshot goes through AppInstanceIdCollector to yield an instance id. Given a function,
 * each snapshot is mapped through it. The mode field records which constructor ran, and collect
 * uses it to cast thisRef back.
 */
package app.settings

import app.settings2.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class AppInstanceIdFlow: Flow<Any?> {
    private val source: Flow<AppSettings>
    private val mode: Int
    private val thisRef: Any

    constructor(src: Flow<AppSettings>, repo: AppSettingsRepositoryImpl) {
        source = src
        mode = 0
        thisRef = repo
    }

    /**
     * A suspend function of one argument is a Function2 on the JVM, because its second parameter
     * is the continuation, so collect can cast it back to suspend (AppSettings) -> Any?.
     */
    constructor(src: Flow<AppSettings>, mode: Function2<*, *, *>) {
        source = src
        this.mode = 1
        thisRef = mode
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> {
                source.collect(AppInstanceIdCollector<Any?>(collector, thisRef as AppSettingsRepositoryImpl))
            }
            else -> {
                // Each upstream value is passed through the stored suspend function before being emitted.
                source.map(thisRef as suspend (AppSettings) -> Any?).collect(collector)
            }
        }
    }
}
