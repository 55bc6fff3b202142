/*
 * Suspending function object that, given one AnswerCallback, passes each value of its
 * solvingFieldText flow into the collector.
 */
package app.dalsalix

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.exercise.dalsalix.AnswerCallback

class CompletionFlatMapLatest : suspend (FlowCollector<CharSequence?>, AnswerCallback) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<CharSequence?>,
        answer: AnswerCallback
    ) {
        // Suspends until solvingFieldText completes, and null values are forwarded too.
        collector.emitAll(answer.solvingFieldText)
    }
}
