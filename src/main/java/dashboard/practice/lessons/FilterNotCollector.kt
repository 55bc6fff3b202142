package dashboard.practice.lessons

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

internal class FilterNotCollector<T>(
    private val collector: FlowCollector<T>,
    private val viewModel: PracticeLessonsViewModelImpl
) : FlowCollector<T> {

    /**
     * The level is checked on every emit, and an empty level flow drops the value too.
     */
    override suspend fun emit(value: T) {
        // Values are dropped while no level name details are available
        viewModel.level.firstOrNull() ?: return
        collector.emit(value)
    }
}
