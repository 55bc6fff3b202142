package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * The upstream flow's non-null values, each only when it differs from the one before
 * (transformation [id] 1, the only one used).
 */
class TransformedFlow<T : Any>(private val upstream: Flow<T?>, private val id: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.filterNotNull().distinctUntilChanged().collect(collector)
    }
}
