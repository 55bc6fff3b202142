package app.dashboard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits only the `true` values of [upstream] (the classroom tab is shown). */
internal class FilteredFlow(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { if (it) collector.emit(it) }
    }
}
