/*
 * Re-emits an AnswerCallback's activeGapIndex values, which may be null as the type is Long?,
 * until that flow ends.
 */
package app.dalsalix

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.exercise.dalsalix.AnswerCallback

class TranslationFlatMapLatest : suspend (FlowCollector<Long?>, AnswerCallback) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Long?>,
        answer: AnswerCallback
    ) {
        collector.emitAll(answer.activeGapIndex)
    }
}
