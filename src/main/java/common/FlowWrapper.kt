package common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps [source] and passes on its values according to [kind]; the only kind is [NON_NULL] (1), which skips
 * the `null` values, so that a `StateFlow<T?>` is collected as a flow of its set values.
 */
class FlowWrapper<T : Any>(
    private val source: Flow<T?>,
    private val kind: Int,
) : Flow<T> {

    init {
        require(kind == NON_NULL) { "Unknown flow wrapper kind: $kind" }
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect { value ->
            if (value != null) collector.emit(value)
        }
    }

    companion object {
        /** Passes on the non-null values only. */
        const val NON_NULL = 1
    }
}
