package blanks

import kotlinx.coroutines.flow.FlowCollector

class SizeFlowCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Map<BlanksAnswer, QuizAnswerView>> {
    override suspend fun emit(value: Map<BlanksAnswer, QuizAnswerView>) {
        downstream.emit(value.size)
    }
}
