/*
 * A flow over touch events that runs the source through FilterNotEmitter on each collection,
 * applying the permission filter.
 */
package pronunciation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterNotFlow(private val source: Flow<TouchEvent>, private val viewModel: PronunciationViewModelImpl) : Flow<TouchEvent> {

    override suspend fun collect(collector: FlowCollector<TouchEvent>) {
        source.collect(FilterNotEmitter(collector, viewModel))
    }
}
