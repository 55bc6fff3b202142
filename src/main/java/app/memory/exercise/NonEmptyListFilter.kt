/*
 * Forwards card lists downstream only when they hold at least one item, and drops empty lists
 * silently.
 */
package app.memory.exercise

import kotlinx.coroutines.flow.FlowCollector

class NonEmptyListFilter(
    private val collector: FlowCollector<List<MemoryCardItem>>
) : FlowCollector<List<MemoryCardItem>> {
    override suspend fun emit(value: List<MemoryCardItem>) {
        if (value.isEmpty().not()) collector.emit(value)
    }
}
