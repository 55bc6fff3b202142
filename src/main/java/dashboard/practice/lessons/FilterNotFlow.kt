package dashboard.practice.lessons

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Passes the upstream values on only while the view model has level name details.
 */
internal class FilterNotFlow(
    private val upstream: MutableSharedFlow<Unit>,
    private val viewModel: PracticeLessonsViewModelImpl
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Only values the shared flow emits or replays after this subscription reach the
        // collector.
        upstream.collect(FilterNotCollector(collector, viewModel))
    }
}
