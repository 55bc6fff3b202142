/*
 * Re-emits an AnswerCallback's selectedAnswerByGapIndex flow, maps from Long keys to
 * PotentialAnswer, into the collector until that flow ends.
 */
package app.dalsalix

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.exercise.dalsalix.AnswerCallback
import app.quiz.PotentialAnswer

class ResultFlatMapLatest : suspend (FlowCollector<Map<Long, PotentialAnswer>>, AnswerCallback) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Map<Long, PotentialAnswer>>,
        answer: AnswerCallback
    ) {
        collector.emitAll(answer.selectedAnswerByGapIndex)
    }
}
