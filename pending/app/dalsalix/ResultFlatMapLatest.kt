package app.dalsalix

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.exercise.dalsalix.AnswerCallback

class ResultFlatMapLatest : suspend (FlowCollector<List<Boolean>?>, AnswerCallback) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<List<Boolean>?>,
        answer: AnswerCallback
    ) {
        collector.emitAll(answer.result)
    }
}
