/*
 * Turns an evaluation request into the evaluations produced by the injected evaluator. It is
 * shaped as a suspending function of a collector and a request, so it can serve as a per-value
 * transform.
 */
package com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop

import exercise.gaps.EvaluationRequest
import exercise.evaluation.ExerciseEvaluator
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Switches to the evaluation flow of the latest request. */
class EvaluationFlatMapLatestLambda(
    private val evaluator: ExerciseEvaluator,
) : suspend (FlowCollector<ExerciseWithGapsSolutionEvaluation>, EvaluationRequest) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<ExerciseWithGapsSolutionEvaluation>,
        request: EvaluationRequest,
    ) {
        // Each call asks the evaluator for a fresh flow and suspends until that flow completes or
        // the coroutine is cancelled.
        collector.emitAll(evaluator.evaluateGaps(request))
    }
}
