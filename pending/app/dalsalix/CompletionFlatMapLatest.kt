package app.dalsalix

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.exercise.dalsalix.AnswerCallback

class CompletionFlatMapLatest : suspend (FlowCollector<Boolean?>, AnswerCallback) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Boolean?>,
        answer: AnswerCallback
    ) {
        collector.emitAll(answer.solvingText)
    }
}
