/*
 * Forwards each map of selected answers from an answer model's flow, keyed by gap index. The call
 * suspends until that flow completes.
 */
package blanks

import app.quiz.PotentialAnswer

import app.exercise.dalsalix.AnswerCallback
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ViewModelThirdFlatMapper : suspend (FlowCollector<Map<Long, PotentialAnswer>>, AnswerCallback) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Map<Long, PotentialAnswer>>, model: AnswerCallback) {
        collector.emitAll(model.selectedAnswerByGapIndex)
    }
}
