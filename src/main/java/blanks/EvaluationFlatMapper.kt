/*
 * Flat-maps an evaluation request into the evaluator's stream of gap evaluations, forwarding each
 * one to the given collector.
 */
package blanks

import exercise.evaluation.ExerciseEvaluator
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import exercise.gaps.EvaluationRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class EvaluationFlatMapper(
    private val evaluator: ExerciseEvaluator
) : suspend (FlowCollector<ExerciseWithGapsSolutionEvaluation>, EvaluationRequest) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<ExerciseWithGapsSolutionEvaluation>,
        request: EvaluationRequest
    ) {
        // emitAll suspends until the evaluator's flow completes, so the caller waits for every
        // evaluation.
        collector.emitAll(evaluator.evaluateGaps(request))
    }
}
