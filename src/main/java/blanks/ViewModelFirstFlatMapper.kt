/*
 * Switches to an answer model's solving-field text flow and emits its values, nulls included,
 * until that flow completes.
 */
package blanks

import app.exercise.dalsalix.AnswerCallback
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ViewModelFirstFlatMapper : suspend (FlowCollector<CharSequence?>, AnswerCallback) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CharSequence?>, model: AnswerCallback) {
        collector.emitAll(model.solvingFieldText)
    }
}
