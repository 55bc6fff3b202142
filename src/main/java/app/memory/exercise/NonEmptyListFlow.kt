/*
 * Wraps a flow of card lists so that collectors never receive an empty list, filtering through
 * NonEmptyListFilter.
 */
package app.memory.exercise

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonEmptyListFlow(
    private val source: Flow<List<MemoryCardItem>>
) : Flow<List<MemoryCardItem>> {
    override suspend fun collect(collector: FlowCollector<List<MemoryCardItem>>) {
        source.collect(NonEmptyListFilter(collector))
    }
}
