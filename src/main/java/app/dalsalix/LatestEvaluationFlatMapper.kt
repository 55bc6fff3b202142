/*
 * Suspending transform that, for one EvaluationRequest, streams every evaluation the evaluator
 * produces for its gaps into the collector.
 */
package app.dalsalix

import exercise.evaluation.ExerciseEvaluator
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import exercise.gaps.EvaluationRequest

class LatestEvaluationFlatMapper(
    private val evaluator: ExerciseEvaluator
) : suspend (FlowCollector<ExerciseWithGapsSolutionEvaluation>, EvaluationRequest) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<ExerciseWithGapsSolutionEvaluation>,
        request: EvaluationRequest
    ) {
        // emitAll returns only when the flow from evaluateGaps completes; under a latest-style
        // operator a new request would cancel it mid-stream.
        collector.emitAll(
            evaluator.evaluateGaps(request)
        )
    }
}
