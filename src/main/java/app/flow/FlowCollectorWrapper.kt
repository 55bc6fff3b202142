package app.flow

import kotlinx.coroutines.flow.FlowCollector

// Passes the non-null values of the upstream flow on to [collector] (the collector of a filterNotNull).
class FlowCollectorWrapper(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value != null) collector.emit(value)
    }
}
