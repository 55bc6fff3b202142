/*
 * Forwards every value of an answer model's active gap index flow. Null values pass through, and
 * emitAll waits for completion.
 */
package blanks

import app.exercise.dalsalix.AnswerCallback
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ViewModelSecondFlatMapper : suspend (FlowCollector<Long?>, AnswerCallback) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Long?>, model: AnswerCallback) {
        collector.emitAll(model.activeGapIndex)
    }
}
