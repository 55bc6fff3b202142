/*
 * Reduces a stream of answer models to their gap counts. Each collection subscribes to the source
 * and emits one count per model, in order, without dropping repeated values.
 */
package blanks

import app.exercise.dalsalix.AnswerCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntegerStateFlow(
    private val source: Flow<AnswerCallback>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(IntegerStateMapper(collector))
    }

    internal class IntegerStateMapper(
        private val collector: FlowCollector<Int>
    ) : FlowCollector<AnswerCallback> {

        override suspend fun emit(value: AnswerCallback) {
            collector.emit(value.gapsCount)
        }
    }
}
