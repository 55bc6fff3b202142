/*
 * Turns each Boolean from the source flow into the current exercise's id or null, using
 * AudioIdFlowCollector.
 */
package blanks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudioIdFlow(
    private val source: Flow<Boolean>,
    private val viewModel: BlanksViewModelImpl
) : Flow<Long?> {

    override suspend fun collect(collector: FlowCollector<Long?>) {
        source.collect(AudioIdFlowCollector(collector, viewModel))
    }
}
