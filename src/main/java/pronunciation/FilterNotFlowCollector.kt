package pronunciation

import kotlinx.coroutines.flow.FlowCollector

/** Drops a touch that repeats the previous one's kind (a second press without a release, or the reverse). */
class FilterNotFlowCollector(
    private val downstream: FlowCollector<Pair<TouchEvent?, TouchEvent?>>,
) : FlowCollector<Pair<TouchEvent?, TouchEvent?>> {

    override suspend fun emit(value: Pair<TouchEvent?, TouchEvent?>) {
        val (previous, last) = value
        if (last != null && (previous == null || previous::class != last::class)) {
            downstream.emit(value)
        }
    }
}
