/*
 * Emits the text of the answer selected for each incoming gap index, or null when that index has
 * no mapped answer.
 */
package blanks

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class LabelMapCollector(
    private val downstream: FlowCollector<String?>,
    private val viewModel: BlanksViewModelImpl
) : FlowCollector<Long?> {
    override suspend fun emit(value: Long?) {
        downstream.emit(viewModel.selectedAnswerByGapIndex.first()[value]?.text)
    }
}
